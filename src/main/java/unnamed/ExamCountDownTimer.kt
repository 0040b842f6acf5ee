package unnamed

import android.os.CountDownTimer
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity

/**
 * The countdown of a standard paper: every second it shows the time left; at zero the paper is
 * handed in with the answers given so far (finishExam uploads them, then opens the result).
 */
class ExamCountDownTimer(
    totalMillis: Long,
    private val activity: DoExamImplStandardActivity
) : CountDownTimer(totalMillis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.updateCountdownText(millisUntilFinished)
    }

    override fun onFinish() {
        activity.updateCountdownText(0L)
        // A paper already handed in or closed is left alone.
        if (activity.browseMode || activity.isFinishing || activity.isDestroyed) return
        Logger3.i(activity.logTag, "Exam time is up, handing in")
        activity.finishExam()
    }
}
