package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Page changes of the discover tab's pager. The indicator follows the pager by itself (the
 * navigator is bound to it); kind 0 only keeps the page on show in currentPage.
 */
class DiscoverPageChangeCallback(val fragment: DiscoverFragment, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    var currentPage = 0

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        currentPage = position
    }
}
