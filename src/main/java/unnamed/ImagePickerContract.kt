package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system picker for one image and gives back its content Uri as a string, or null when
 * the picker is left without a choice. mimeType narrows the choice (null: any image).
 */
class ImagePickerContract(private val mimeType: String?) : ActivityResultContract<String, String?>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType ?: "image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.data?.toString() else null
}

/** Runs block with the value when there is one. */
inline fun String?.safeCallback(block: (String) -> Unit) {
    if (this != null) block(this)
}
