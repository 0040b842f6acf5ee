package unnamed

import com.google.android.material.appbar.AppBarLayout

/**
 * The exam tab's AppBarLayout listener: once the header starts to collapse, an open filter panel
 * is closed, so it never floats over the scrolled content.
 */
class OffsetChangedListener(private val fragment: StudentExamFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset != 0) {
            (fragment.binding as ExamPageHolder?)?.examFilterOverlay?.hidePanel(true)
        }
    }
}
