package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Activity-result contract chosen by kind: 0 requests several permissions (input the permission
 * names as an Array<String>, result a Map of name to granted flag); any other kind starts an
 * Intent and returns its ActivityResult.
 */
class ResultContracts(val kind: Byte) : ActivityResultContract<Any, Any>() {

    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    private val forResult = ActivityResultContracts.StartActivityForResult()

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any): Intent =
        if (kind.toInt() == 0) permissions.createIntent(context, input as Array<String>)
        else forResult.createIntent(context, input as Intent)

    override fun parseResult(resultCode: Int, intent: Intent?): Any =
        if (kind.toInt() == 0) permissions.parseResult(resultCode, intent)
        else forResult.parseResult(resultCode, intent)
}
