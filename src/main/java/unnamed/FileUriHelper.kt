package unnamed

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * content:// URIs for the app's own files, through the manifest's FileProvider.
 */
object FileUriHelper {

    const val AUTHORITY = "com.renvenia.tac.fileprovider"

    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri = FileProvider.getUriForFile(context, AUTHORITY, file)
}
