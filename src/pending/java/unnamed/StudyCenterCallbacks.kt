package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Date-selection listener and week item binder of the study center.
 */
class StudyCenterCallbacks(
    val host: StudyCenterFragment,
) : ApiSerializable, PickerListener {

    /**
     * s is only logged, and the request uses the three ints. The launch is cancelled with the
     * fragment lifecycle.
     */
    override fun a(i: Int, i1: Int, s: String, i2: Int) {
        Logger3.info("StudentFragment1StudyCenter", "onDateSelected date: $s")
        host.lifecycleScope.launch {
            host.sendRankRequest(i, i1, i2)
        }
    }

    override fun e(view: View): BaseExecutor {
        return StudyWeekViewHolder(
            view,
            Objects.requireNonNull(host.requireContext()),
            ActionDispatcher(host, 7.toByte())
        )
    }

    override fun h(n: BaseExecutor, o: Any) {
        (n as StudyWeekViewHolder).bind(o as WeekDay, host.highlightedDates)
    }
}
