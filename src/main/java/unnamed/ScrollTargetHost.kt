package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A screen that scrolls its scroll view to an anchor view (DelayedActionRunnable kind 2).
 */
interface ScrollTargetHost {
    val scrollView: NestedScrollView
    val anchorView: View
}
