/*
 * Glide configuration module whose registerComponents runs when Glide builds its registry, and
 * swaps the stock loader for GlideUrl requests.
 */
package com.renvenia.base_library.utils.imageloader.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import unnamed.ApiCall

/**
 * ClassName:TacGlideModule
 */
class TacGlideModule : AppGlideModule() {
    /**
     * Makes Glide load URLs through ApiCall's shared OkHttp client.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry){
        // replace drops the loaders registered earlier for GlideUrl to InputStream, so this OkHttp
        // loader alone serves them; the client is fetched once, here.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(ApiCall.instance.client()))
    }
}
