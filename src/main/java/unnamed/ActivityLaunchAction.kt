package unnamed

import android.content.Intent
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamResultActivity
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import kotlinx.coroutines.launch

/**
 * mode decides which activity target is cast to, and a mismatch throws ClassCastException. Any
 * mode other than 0 or 1 expects ExamResultActivity.
 */
internal class ActivityLaunchAction(
    private val target: BaseActivity<*>,
    private val type: Int,
    private val mode: Byte
) : Function0<Unit> {

    override fun invoke() {
        when (mode.toInt()) {
            0 -> {
                val activity = target as BlackoutListActivity
                // type is the row position: the remove dialog's confirm step (RemoveBlackoutAction)
                // unblocks that user in the activity's lifecycle scope, so the call is cancelled
                // with the activity's lifecycle.
                RemoveBlackoutAction(activity, type, 0).invoke()
            }
            1 -> {
                val activity = target as ExamCreatePaperActivity
                // type reaches PayActivity as the "type" extra.
                activity.launcher?.launch(
                    Intent(activity, PayActivity::class.java).putExtra("type", type)
                )
            }
            else -> {
                val activity = target as ExamResultActivity
                activity.resultLauncher.launch(
                    Intent(activity, PayActivity::class.java).putExtra("type", type)
                )
            }
        }
    }
}
