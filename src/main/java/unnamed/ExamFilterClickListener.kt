/*
 * A click listener for one tab of the exam filter overlay, where spacing is the tab index. Every
 * action first moves the MagicIndicator size to that page. Actions 0 and 1 then call selectSystem
 * with the index. Other values pick an edition name by the index and refresh the overlay only when
 * that edition differs from the current one.
 */
package unnamed

import android.view.View
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView

class ExamFilterClickListener(val size: MagicIndicator, val spacing: Int, val indicatorWidth: ExamFilterOverlayView, val action: Byte) : View.OnClickListener {

    override fun onClick(pos: View?) {
        when(action.toInt()) {
            0 -> {
                size.onPageSelected(spacing)
                // A zero offset after onPageSelected snaps the indicator fully onto the tab rather
                // than leaving it part-way.
                size.onPageScrolled(0.0f, spacing)
                ExamFilterOverlayView.DEFAULT_INDEX
                indicatorWidth.selectSystem(spacing)
            }
            1 -> {
                size.onPageSelected(spacing)
                size.onPageScrolled(0.0f, spacing)
                ExamFilterOverlayView.DEFAULT_INDEX
                indicatorWidth.selectSystem(spacing)
            }
            else -> {
                size.onPageSelected(spacing)
                size.onPageScrolled(0.0f, spacing)
                ExamFilterOverlayView.DEFAULT_INDEX
                // An index beyond editionNames yields the empty string, and clicking the already
                // selected edition skips the refresh and the notification.
                val version = indicatorWidth.editionNames.getOrNull(spacing) ?: ""
                if (indicatorWidth.selectedEdition != version) {
                    indicatorWidth.selectedEdition = version
                    indicatorWidth.refreshSubjectTabs()
                    indicatorWidth.notifySelectionChanged()
                }
            }
        }
    }
}
