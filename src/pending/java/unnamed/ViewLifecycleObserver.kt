package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class ViewLifecycleObserver(
    val fragment: SubjectListFragment3
) : FragmentEventListener, ItemClickListener3 {
    /**
     * Loads run in the fragment's lifecycle scope. Resume reloads as a refresh.
     */
    override fun onStart(owner: RefreshLayout) {
        val scope = fragment.lifecycle.coroutineScope
        scope.launch(
            block = ExamCenterLoadCoroutine(
                fragment, null
            )
        )
    }

    override fun onResume(owner: RefreshLayout) {
        fragment.loadData(true)
    }
}
