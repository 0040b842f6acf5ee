package unnamed

import androidx.fragment.app.Fragment

/** A page of the user's schedule data; loadData(false) loads it again (ActionRunnable tag 2). */
abstract class MyScheduleDataFragment : Fragment() {
    abstract fun loadData(isRefresh: Boolean)
}
