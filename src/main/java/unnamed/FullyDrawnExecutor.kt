/*
 * Runs a submitted command on the next draw or animation frame of the activity's decor view. It
 * detaches itself once the fully-drawn report is done or a 10-second window has passed. execute
 * stores the command, onDraw runs it, and run removes this object as a draw listener.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

/**
 * 完全绘制上报执行器
 */
class FullyDrawnExecutor(
    val activity: FragmentActivity
) : Executor, ViewTreeObserver.OnDrawListener, Runnable {

    var pendingRunnable: Runnable? = null
    var drawPending = false
    /**
     * Fixed at construction to 10,000 ms after creation, measured on the uptime clock, which does
     * not advance during deep sleep.
     */
    val deadline: Long = SystemClock.uptimeMillis() + 10000L

    override fun execute(command: Runnable) {
        pendingRunnable = command
        val decor = activity.window.decorView
        if (drawPending) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decor.invalidate()
            } else {
                decor.postInvalidate()
            }
        } else {
            decor.postOnAnimation(Runnable {
                // Runs the pending command once and clears it
                pendingRunnable?.let { it.run(); pendingRunnable = null }
            })
        }
    }

    override fun onDraw() {
        val r = pendingRunnable
        if (r != null) {
            r.run()
            pendingRunnable = null
            val reporter = activity.fullyDrawnReporter
            val closed = reporter.isFullyDrawnReported
            if (closed) {
                drawPending = false
                // Removal is posted rather than done inline because ViewTreeObserver rejects
                // removing a draw listener from inside onDraw.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            drawPending = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
