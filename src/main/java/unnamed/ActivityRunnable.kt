package unnamed

import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity

/**
 * A Runnable bound to an activity; kind chooses the body. Kind 6: the count-up of a combo paper,
 * once a second: the time since startTime becomes the paper's time spent and is shown, then the
 * next tick is posted (onBeforeExit removes it).
 */
class ActivityRunnable(private val activity: Any, private val kind: Byte) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            6 -> {
                val host = activity as DoExamImplComboActivity
                if (host.isFinishing || host.isDestroyed || host.browseMode) return
                host.examData?.let { exam ->
                    if (host.startTime > 0) exam.timeSpent = System.currentTimeMillis() - host.startTime
                }
                host.updateTimerDisplay()
                host.handler.postDelayed(this, 1000L)
            }
        }
    }
}
