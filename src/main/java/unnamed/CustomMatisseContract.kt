package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the media picker with the Intent SelectionCreator.openMatisse builds and returns the
 * picked content Uris ("extra_result_selection"); null when the picker is left without a choice.
 */
class CustomMatisseContract : ActivityResultContract<Any, List<Uri>?>() {

    override fun createIntent(context: Context, input: Any): Intent = input as Intent

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableArrayListExtra<Uri>("extra_result_selection") else null
}
