/*
 * Sets the process-wide defaults of SmartRefreshLayout at startup: a default initializer, a
 * default header creator and a default footer creator. Each one is an InsetHeightListener, and
 * they differ only in their constructor argument. dependencies() declares CommonUtilsInitializer
 * as the only prerequisite.
 */
package com.renvenia.tac.startup

import android.content.Context
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.AppInitializer
import unnamed.InsetHeightListener
import unnamed.ListUtils
import unnamed.Logger3

class SmartRefreshInitializer : AppInitializer<Unit> {
    companion object {
        private const val TAG = "SmartRefreshInitializer"
    }

    override fun create(context: Context) {
        Logger3.info(TAG, "Setting up SmartRefreshLayout default header and footer.")
        SmartRefreshLayout.setDefaultRefreshInitializer(InsetHeightListener(4))
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(InsetHeightListener(5))
        SmartRefreshLayout.setDefaultRefreshFooterCreator(InsetHeightListener(6))
    }

    override fun dependencies(): MutableList<Class<out AppInitializer<*>?>?> {
        return ListUtils.singletonList(CommonUtilsInitializer::class.java)
    }
}
