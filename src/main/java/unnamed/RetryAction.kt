package unnamed

import android.view.View

/**
 * Retry button of a screen's loading layout; kind names the screen. 5: ParentCheckChildExamFragment
 * loads its lists again.
 */
class RetryAction(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            5 -> (target as ParentCheckChildExamFragment).loadData()
            else -> Logger3.warn("RetryAction", "no action for kind $kind")
        }
    }
}
