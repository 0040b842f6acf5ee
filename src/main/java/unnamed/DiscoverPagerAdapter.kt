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

    /**
     * A listed page is handed out again after the pager dropped it with its view; a lazy page then
     * loads again on its next resume, as on its first.
     */
    override fun createFragment(position: Int): Fragment =
        (items[position] as? Fragment)?.also { (it as? LazyLoadFragment<*>)?.loaded = false }
            ?: subjectPage(items[position])
            ?: throw IllegalStateException("page $position of kind $kind is not a fragment")

    /** Kinds 4 and 5 page a subject list: each subject's mistakes (SubjectCommentFragment) or starred questions (SubjectListFragment2). */
    private fun subjectPage(item: Any?): Fragment? {
        if (item !is com.renvenia.tac.model.bean.study.SubjectBean) return null
        val page: Fragment = when (kind) { 4 -> SubjectCommentFragment(); 5 -> SubjectListFragment2(); else -> return null }
        page.arguments = android.os.Bundle().apply { putParcelable("subjectBean", item) }
        return page
    }
}
