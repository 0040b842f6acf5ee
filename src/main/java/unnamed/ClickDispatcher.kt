/*
 * Routes a click to one of many behaviours chosen by the kind byte, casting target to the type
 * that branch expects and using position as an item, tab or page index. Most branches either pass
 * position to an adapter's item click listener, or switch a ViewPager or ViewPager2 on an activity
 * or fragment binding to that page. A few branches do more: re-tapping the current Discover tab
 * scrolls its list to the top and refreshes it, a banner tap opens an image viewer, and two rank
 * tabs open login. The caller must pair each kind with a target of the matching type, because the
 * casts only happen at click time.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renvenia.base_library.widget.banner.IGGBanner
import com.renvenia.tac.databinding.FragmentDiscoverNotLoginBinding
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.NotLoginSubjectSelectActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartOverviewActivity
import com.renvenia.tac.ui.user_center.activity.FansActivity
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitEmojiScrollTabBar
import com.hyphenate.easeui.feature.contact.adapter.ChatUIKitCustomHeaderAdapter
import com.hyphenate.easeui.feature.invitation.holder.ChatUIKitNewRequestsViewHolder
import com.hyphenate.easeui.widget.ChatUIKitFlowLayout

/**
 * 按 kind 分发列表项、标签与页签的点击事件。
 */
class ClickDispatcher(
    val kind: Byte,
    val position: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Takes the same three values in another order and types target as a BaseViewBindingFragment.
     * It only forwards to the primary constructor.
     */
    constructor(position: Int, target: BaseViewBindingFragment<*>, kind: Byte) : this(kind, position, target)

    /**
     * Each branch uses an unchecked as cast, so a kind paired with the wrong target throws
     * ClassCastException when the view is clicked, not when the listener is built.
     */
    override fun onClick(view: View) {
        when (kind) {
            0.toByte() -> {
                // Kinds 0, 15 and 20 run this same code. The listener receives only the position,
                // not the clicked view.
                val adapter = target as MultiTypeAdapter; adapter.itemClickListener.onItemClick(position)
            }
            1.toByte() -> {
                // Kinds 1 to 4 pass target, position and the clicked view to a static method on
                // the target's own class.
                val adapter = target as ChatUIKitCustomHeaderAdapter; ChatUIKitCustomHeaderAdapter.e(adapter, position, view)
            }
            2.toByte() -> {
                val scrollTabBar = target as ChatUIKitEmojiScrollTabBar; ChatUIKitEmojiScrollTabBar.a(scrollTabBar, position, view)
            }
            3.toByte() -> {
                val flowLayout = target as ChatUIKitFlowLayout.ChatUIKitFlowAdapter; ChatUIKitFlowLayout.ChatUIKitFlowAdapter.a(flowLayout, position, view)
            }
            4.toByte() -> {
                val holder = target as ChatUIKitNewRequestsViewHolder; ChatUIKitNewRequestsViewHolder.a(holder, position, view)
            }
            5.toByte() -> {
                val activity = target as DoExamBaseActivity
                val binding = activity.binding as ActivityDoExamBinding
                // The page is set with no check against the current item, unlike kinds 7, 8, 10,
                // 12, 17 and 26.
                binding.viewPager.currentItem = position
            }
            6.toByte() -> {
                val activity = target as ExamCreatePaperActivity
                val binding = activity.binding as ActivityStudentExamComboTestsBinding
                // No pager is switched here. The indicator is told the tab was selected so it
                // highlights it.
                binding.indicatorDifficulty.onPageSelected(position)
                // The tab index also picks the mode, for example tab 2 gives MEDIUM. Any index
                // outside 0 to 3, such as 4, falls back to RANDOM.
                activity.generateMode = when(position) {
                    0 -> GenerateMode.RANDOM
                    1 -> GenerateMode.EASY
                    2 -> GenerateMode.MEDIUM
                    3 -> GenerateMode.HARD
                    else -> GenerateMode.RANDOM
                }
            }
            7.toByte() -> {
                val activity = target as ExamMyComboTestsActivity
                val binding = activity.binding as MyComboTestsBinding
                // The guard skips the set when this tab is already shown, so re-tapping the
                // current tab changes nothing.
                if (binding.viewPager2.currentItem != position) binding.viewPager2.currentItem = position
            }
            8.toByte() -> {
                val fragment = target as FansActivity
                val binding = fragment.binding as FansBinding
                if (binding.viewPager2.currentItem != position) binding.viewPager2.currentItem = position
            }
            9.toByte() -> { // 再次点击当前页签时回到顶部并刷新，否则切换页签
                val fragment = target as DiscoverFragment
                // The binding is read as nullable. A null binding falls to the else branch, whose
                // safe call then does nothing.
                val binding = fragment.binding as DiscoverBinding?
                if (binding != null && binding.viewPager2.currentItem == position) {
                    val adapter = fragment.adapter
                    // The adapter's fragment list shares its index with the tabs, so this is the
                    // page behind the tapped tab. The cast throws if that entry is not a Fragment.
                    val frag = adapter.fragments.get(position) as Fragment
                    // All five listed page types run identical steps. A page of any other type is
                    // matched by no branch, so the re-tap does nothing.
                    when(frag) {
                        is UserListFragment2 -> {
                            // A refresh starts only when the page binding exists and its refresh
                            // layout is not loading. During a load the re-tap is ignored, and
                            // otherwise the list jumps to row 0 before autoRefresh.
                            val listBinding = frag.binding as FragmentDiscoverSub1Binding?
                            if (listBinding != null && !listBinding.refreshLayout.isLoading) {
                                (frag.binding as FragmentDiscoverSub1Binding?)?.recyclerView?.scrollToPosition(0)
                                (frag.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.autoRefresh()
                            }
                        }
                        is UserFansListFragment -> {
                            val listBinding = frag.binding as FragmentDiscoverSub1Binding?
                            if (listBinding != null && !listBinding.refreshLayout.isLoading) {
                                (frag.binding as FragmentDiscoverSub1Binding?)?.recyclerView?.scrollToPosition(0)
                                (frag.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.autoRefresh()
                            }
                        }
                        is RefreshListFragment4 -> {
                            val listBinding = frag.binding as FragmentDiscoverSub1Binding?
                            if (listBinding != null && !listBinding.refreshLayout.isLoading) {
                                (frag.binding as FragmentDiscoverSub1Binding?)?.recyclerView?.scrollToPosition(0)
                                (frag.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.autoRefresh()
                            }
                        }
                        is UserRecordFragment -> {
                            val listBinding = frag.binding as FragmentDiscoverSub1Binding?
                            if (listBinding != null && !listBinding.refreshLayout.isLoading) {
                                (frag.binding as FragmentDiscoverSub1Binding?)?.recyclerView?.scrollToPosition(0)
                                (frag.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.autoRefresh()
                            }
                        }
                        is InstitutionPostFragment -> {
                            val listBinding = frag.binding as FragmentDiscoverSub1Binding?
                            if (listBinding != null && !listBinding.refreshLayout.isLoading) {
                                (frag.binding as FragmentDiscoverSub1Binding?)?.recyclerView?.scrollToPosition(0)
                                (frag.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.autoRefresh()
                            }
                        }
                    }
                } else {
                    (fragment.binding as DiscoverBinding?)?.viewPager2?.currentItem = position
                }
            }
            10.toByte() -> {
                val fragment = target as RankFragment
                // The Elvis return ends the click when the binding is null, before any page
                // change.
                val binding = fragment.binding as StudentFragmentRankBinding? ?: return
                if (binding.viewPager2.currentItem != position) binding.viewPager2.currentItem = position
            }
            11.toByte() -> { // 打开轮播图大图预览
                val adapter = target as PostBannerAdapter
                val images = adapter.items
                // getDataIndex turns the banner's adapter position into a data index. getOrNull
                // yields null for an out-of-range index, and then nothing opens.
                val imageUrl = images.getOrNull(adapter.getDataIndex(position))
                if (imageUrl != null) {
                    // Only items with a non-empty label reach the viewer, so the start index
                    // counts labelled items before the tapped one. With labels a, empty, b, null,
                    // c and a tap on data index 2 (b), take(2) holds one labelled item, giving
                    // index 1. That is b in the filtered list a, b, c.
                    val index = images.take(adapter.getDataIndex(position)).count { item -> item.label?.takeIf { it.isNotEmpty() } != null }
                    // A context that is not a FragmentActivity becomes null through as?, and then
                    // nothing opens.
                    val activity = view.context as? FragmentActivity
                    if (activity != null) {
                        val images2 = images.mapNotNull { item -> item.label?.takeIf { it.isNotEmpty() } }
                        // When no item has a label, the viewer is not opened and auto play is left
                        // running.
                        if (images2.isNotEmpty()) {
                            // The banner is the page's ancestor view.
                            val banner = generateSequence(view.parent) { it.parent }.filterIsInstance<IGGBanner>().firstOrNull()
                            Logger3.info("IGGBanner", "pause auto play.")
                            // Auto play is stopped before the viewer opens so the banner does
                            // not keep advancing behind it, and resumes when the viewer closes.
                            banner?.cancelAutoPlay()
                            // The filtered list and its index are passed together. If no banner
                            // ancestor was found, banner is null, so both the cancel and the
                            // resume calls are skipped.
                            ImageViewerHelper.openImageViewer(activity, images2, index) { banner?.resumeAutoPlay() }
                        }
                    }
                }
            }
            12.toByte() -> {
                val activity = target as InstitutionComboListActivity
                val binding = activity.binding as InstitutionComboListBinding
                if (binding.viewPager2.currentItem != position) binding.viewPager2.currentItem = position
            }
            13.toByte() -> {
                // Kinds 13, 14, 16, 19, 21 and 28 forward the position to their adapter's listener
                // like kind 0. Kind 13 reads a field called listener instead of itemClickListener.
                val p2 = target as CommentAttentionAdapter; p2.listener.onItemClick(position)
            }
            14.toByte() -> {
                val p2 = target as OptionItemAdapter; p2.itemClickListener.onItemClick(position)
            }
            15.toByte() -> {
                val adapter = target as MultiTypeAdapter; adapter.itemClickListener.onItemClick(position)
            }
            16.toByte() -> {
                val p2 = target as CommentStartAdapter; p2.itemClickListener.onItemClick(position)
            }
            17.toByte() -> {
                val activity = target as MistakeBookListV2Activity
                val binding = activity.binding as MistakeBookListBinding
                if (binding.viewPager.currentItem != position) binding.viewPager.currentItem = position
            }
            18.toByte() -> {
                // The safe call skips the page change when viewPager2 is null. There is no
                // current-item check here.
                val p2 = target as MistakeBookV2Activity; val b = p2.binding as MistakeBookBinding; b.viewPager2?.currentItem = position
            }
            19.toByte() -> {
                val p2 = target as ItemAdapter2; p2.itemClickListener.onItemClick(position)
            }
            20.toByte() -> {
                val adapter = target as MultiTypeAdapter; adapter.itemClickListener.onItemClick(position)
            }
            21.toByte() -> {
                val p2 = target as SimpleItemAdapter; p2.itemClickListener.onItemClick(position)
            }
            22.toByte() -> {
                val fragment = target as DiscoverNotLoginFragment
                // A null binding returns before the pager is touched.
                val binding = fragment.binding as FragmentDiscoverNotLoginBinding? ?: return
                binding.viewPager2.currentItem = position
            }
            23.toByte() -> {
                val fragment = target as RankNotLoginFragment
                // Kinds 23 and 24 do nothing for the tab at position 0. Any later tab opens the
                // login screen instead of switching pages.
                if (position > 0) AppCallbacks.startLoginActivity(-1, fragment.requireContext())
            }
            24.toByte() -> {
                val fragment = target as CheckInRankFragment2
                if (position > 0) AppCallbacks.startLoginActivity(-1, fragment.requireContext())
            }
            25.toByte() -> {
                val activity = target as NotLoginSubjectSelectActivity
                val binding = activity.binding as NotLoginSubjectSelectBinding
                binding.viewPager2.currentItem = position
            }
            26.toByte() -> {
                val activity = target as QuestionStartListActivity
                val binding = activity.binding as QuestionStartListBinding
                if (binding.viewPager.currentItem != position) binding.viewPager.currentItem = position
            }
            27.toByte() -> {
                val activity = target as QuestionStartOverviewActivity
                val binding = activity.binding as QuestionStartOverviewBinding
                binding.viewPager2.currentItem = position
            }
            28.toByte() -> {
                val p2 = target as GridItemAdapter; p2.itemClickListener.onItemClick(position)
            }
            else -> {
                // Any kind not listed above, including every negative byte, lands here and expects
                // a ListItemAdapter.
                val p2 = target as ListItemAdapter; p2.itemClickListener.onItemClick(position)
            }
        }
    }
}
