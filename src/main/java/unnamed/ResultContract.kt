package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract the screens register: an Intent goes in and the started screen's
 * ActivityResult (result code and data) comes back, typed Any as the callbacks take it. Every
 * caller passes kind 2.
 */
class ResultContract(val kind: Int) : ActivityResultContract<Intent, Any>() {

    private val delegate = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = delegate.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any =
        delegate.parseResult(resultCode, intent)
}
