package com.renvenia.tac.startup

import android.content.Context
import unnamed.AppInitializer
import unnamed.ListUtils
import unnamed.Logger3
import unnamed.WechatConfig

class WechatConfigInitializer : AppInitializer<Unit> {
    companion object {
        private const val TAG = "WechatConfigInitializer"
    }

    override fun create(context: Context) {
        // Assigned at startup so later reads of WechatConfig.appId see it. This runs only
        // after CommonUtilsInitializer, per dependencies().
        WechatConfig.init("YOUR_WECHAT_APP_ID")
        Logger3.info(TAG, "WechatConfig initialized.")
    }

    override fun dependencies(): MutableList<Class<out AppInitializer<*>?>?> {
        return ListUtils.singletonList(CommonUtilsInitializer::class.java)
    }
}
