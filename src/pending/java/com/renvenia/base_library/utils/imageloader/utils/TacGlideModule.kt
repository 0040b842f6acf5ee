package com.renvenia.base_library.utils.imageloader.utils

import android.content.Context
import com.bumptech.glide.a
import unnamed.ApiCall
import unnamed.Checks2
import unnamed.ClientLoaderFactory
import unnamed.ComponentRegistry

/**
 * ClassName:TacGlideModule
 */
class TacGlideModule : Checks2() {
    /**
     * Registers a ClientLoaderFactory built on ApiCall's shared client with Glide's registry.
     */
    override fun registerComponents(context: Context, glide: a, registry: ComponentRegistry){
        registry.register(ClientLoaderFactory(ApiCall.instance.client()))
    }
}
