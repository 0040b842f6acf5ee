package unnamed

import com.renvenia.tac.model.bean.user.StudySystem

/**
 * Row taps of the registration lists. Kind 23: a study system picked on LoginSystemFragment is
 * stored on RegisterActivity, which moves on to the school step (DispatchRunnable2 kind 5).
 */
class ActionHandler(private val target: Any, private val kind: Int) : RowTapListener {

    override fun onRowTap(item: Any?, position: Int) {
        when (kind) {
            23 -> DispatchRunnable2(target, item as StudySystem, 5.toByte()).run()
            else -> Logger3.warn("ActionHandler", "no action for kind $kind")
        }
    }
}
