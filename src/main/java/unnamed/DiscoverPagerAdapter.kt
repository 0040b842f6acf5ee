package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages from a ready list of fragments, one page per item in list order. kind names the
 * screen that owns the pager (0 the check-in rank pages, 2 the discover tab); it does not change
 * how pages are made. Screens that read the pages back (DiscoverFragment, ClickDispatcher) use
 * fragments.
 */
class DiscoverPagerAdapter : FragmentStateAdapter {

    val items: List<*>
    val kind: Int

    /** The pages that are fragments, in list order. */
    val fragments: List<Fragment>
        get() = items.filterIsInstance<Fragment>()

    @JvmOverloads
    constructor(fragment: Fragment, items: List<*>, kind: Int = 0) : super(fragment) {
        this.items = items
        this.kind = kind
    }

    @JvmOverloads
    constructor(activity: FragmentActivity, items: List<*>, kind: Int = 0) : super(activity) {
        this.items = items
        this.kind = kind
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment =
        items[position] as? Fragment
            ?: throw IllegalStateException("page $position of kind $kind is not a fragment")
}
