package unnamed

import android.content.Context
import android.widget.ImageView

/**
 * Set up at start with the application context (CommonUtilsInitializer); loads images into views
 * through the app's image loader. ImageLoader2 and AppSingletons are this object under the names
 * other files use.
 */
object AppStorageInitializer {

    @JvmField
    val instance: AppStorageInitializer = this

    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Loads data (URL, Uri, File, asset path ...) into the view with the given options. flag is
     * false at every call site and changes nothing.
     */
    @JvmStatic
    fun loadImage(view: ImageView, data: Any?, options: ImageLoadOptions, flag: Boolean) {
        ImageLoaders.getImageLoader(ImageLoaderType.DEFAULT).load(view, data, options)
    }

    /**
     * Same as loadImage.
     */
    @JvmStatic
    fun loadInto(view: ImageView, data: Any?, options: ImageLoadOptions, flag: Boolean) =
        loadImage(view, data, options, flag)
}
