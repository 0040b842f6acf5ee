package unnamed

import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch

/**
 * kind selects the behaviour: 0 treats the argument as a data flow and starts a load, and any
 * other value treats it as a nullable Boolean for pager swiping.
 */
class PagerInputLambda(
    private val fragment: ImViewerDialogFragment,
    private val kind: Byte
    ) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0.toByte() -> {
                val dataFlow = p1 as FlowCollector2

                fragment.initialized = true
                val viewerAdapter = fragment.viewerAdapter
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                val adapterSnapshot = viewerAdapter.pagingController
                val loadStatesListener = dataFlow
                // Each submission takes a fresh index from requestCount. The view lifecycle scope
                // cancels the task when the view's lifecycle is destroyed.
                val loadStateListenerIndex = adapterSnapshot.requestCount.incrementAndGet()
                lifecycle.coroutineScope.launch {
                    // A newer submission supersedes this one before it starts collecting.
                    if (adapterSnapshot.requestCount.get() == loadStateListenerIndex) {
                        adapterSnapshot.dataSource.collectFrom(loadStatesListener)
                    }
                }
            }
            else -> {
                // A null argument enables swiping.
                val isEnabled = p1 as Boolean?
                (fragment.binding!!.quaternary as ViewPager2).isUserInputEnabled = isEnabled ?: true
            }
        }
    }
}
