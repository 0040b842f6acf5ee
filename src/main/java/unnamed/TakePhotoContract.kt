package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo with the camera app and gives back the path of the JPEG written to the cache
 * folder, or an empty string when no photo was taken. The input is not used.
 */
class TakePhotoContract : ActivityResultContract<String, String>() {

    private var cacheDir: File? = null

    override fun createIntent(context: Context, input: String): Intent {
        cacheDir = context.cacheDir
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): String {
        if (resultCode != Activity.RESULT_OK) return ""
        val bitmap = intent?.extras?.get("data") as? Bitmap ?: return ""
        val dir = cacheDir ?: System.getProperty("java.io.tmpdir")?.let { File(it) } ?: return ""
        val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
