package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity

/**
 * Opens the bind-child screen (kind 2, the only kind callers use) and gives back the
 * StudentRelation it created, or null when the parent left without sending a request.
 */
class AppResultContract(val kind: Byte) : ActivityResultContract<Unit, StudentRelation?>() {

    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, BindChildActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): StudentRelation? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_RELATION, StudentRelation::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_RELATION)
        }
    }

    companion object {
        /** The extra BindChildActivity returns the relation under. */
        const val EXTRA_RELATION = "relation"
    }
}
