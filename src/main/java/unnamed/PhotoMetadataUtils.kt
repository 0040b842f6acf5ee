package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

/**
 * File helpers of the media preview (the picker's PhotoMetadataUtils).
 */
object PhotoMetadataUtils {

    /**
     * The file path behind uri: a file uri gives its path, a content uri the MediaStore DATA
     * column; null when neither is known.
     */
    @JvmStatic
    fun getPath(resolver: ContentResolver, uri: Uri?): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cursor = try {
                resolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            } catch (e: Exception) {
                null
            } ?: return null
            cursor.use {
                if (!it.moveToFirst()) return null
                val index = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                return if (index >= 0) it.getString(index) else null
            }
        }
        return uri.path
    }
}
