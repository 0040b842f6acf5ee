package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

/**
 * Which image loader to use; the app has one.
 */
enum class ImageLoaderType {
    DEFAULT
}

/**
 * Loads images into views through Glide with the app's options (placeholder, error image, crop,
 * size, cross-fade, cache key).
 */
open class BaseImageLoader {

    /**
     * Loads data (a URL, Uri, File, resource id ...) into the view. Null data shows the
     * placeholder.
     */
    open fun load(view: ImageView, data: Any?, options: ImageLoadOptions) {
        val context = view.context
        if (context is android.app.Activity && (context.isFinishing || context.isDestroyed)) return
        var request = Glide.with(view).load(data)
        options.placeholderRes?.let { request = request.placeholder(it) }
        options.placeholderDrawable?.let { request = request.placeholder(it) }
        options.errorRes?.let { request = request.error(it) }
        options.cacheKey?.let { request = request.signature(ObjectKey(it)) }
        when {
            options.circleCrop -> request = request.circleCrop()
            options.centerCrop -> request = request.centerCrop()
            options.fitCenter -> request = request.fitCenter()
        }
        if (options.originalSize) {
            request = request.override(Target.SIZE_ORIGINAL)
        } else if (options.overrideWidth > 0 && options.overrideHeight > 0) {
            request = request.override(options.overrideWidth, options.overrideHeight)
        }
        if (options.crossfade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade(options.crossfadeMillis))
        }
        val onError = options.onError
        if (onError != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onError()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
                    false
            })
        }
        request.into(view)
    }

    fun loadImage(view: ImageView, data: Any?, options: ImageLoadOptions) = load(view, data, options)

    fun loadImageView(view: ImageView, data: Any?, options: ImageLoadOptions) = load(view, data, options)

    fun e(view: ImageView, data: Any?, options: ImageLoadOptions) = load(view, data, options)
}

/**
 * The app's image loader.
 */
class ImageLoader : BaseImageLoader() {

    companion object {
        /**
         * Loads url into the view with placeholderRes as placeholder (none when not positive).
         */
        @JvmStatic
        fun load(context: Context, url: String?, view: ImageView, placeholderRes: Int) {
            var request = Glide.with(context).load(url)
            if (placeholderRes > 0) request = request.placeholder(placeholderRes)
            request.into(view)
        }
    }
}

/**
 * Access to the image loader and clearing of views.
 */
object ImageLoaders {

    private val loader = ImageLoader()

    @JvmField
    val imageLoader: ImageLoader = loader

    @JvmStatic
    val defaultImageLoader: ImageLoader
        get() = loader

    @JvmStatic
    fun getImageLoader(type: ImageLoaderType?): ImageLoader = loader

    /**
     * Same as getImageLoader.
     */
    @JvmStatic
    fun imageLoader(type: ImageLoaderType?): ImageLoader = loader

    /**
     * Cancels a pending load into the view and clears it.
     */
    @JvmStatic
    fun clear(view: ImageView) {
        Glide.with(view).clear(view)
    }

    @JvmStatic
    fun clearImage(view: ImageView) = clear(view)
}

/**
 * Another name for ImageLoadOptions.
 */
typealias ImageOptions = ImageLoadOptions
