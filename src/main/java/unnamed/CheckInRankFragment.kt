/*
 * Builds the check-in ranking screen from three parts: a hand-written view binding, tabs and pages
 * that depend on the account role, and a practice summary loaded in the background. getViewBinding
 * looks up every required child and fails with the resource name of the first one missing.
 * initView picks tab titles and page fragments from the role and wires both to the same
 * ViewPager2. initData must run before loadRankData, since loading reads the lateinit viewModel it
 * sets. onResume reloads with isInitLoad false, and each result goes to SummaryStatsCollector
 * along with this fragment.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.Objects

class CheckInRankFragment : BaseVbFragment<FragmentCheckInRankBinding>() {

    lateinit var viewModel: StudyCenterViewModel

    lateinit var mAdapter: DiscoverPagerAdapter

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentCheckInRankBinding {
        // Inflated with no parent and not attached, so the returned root stands alone as the
        // binding's root.
        val view = inflater.inflate(R.layout.fragment_check_in_rank, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.cardView
        // Any failed lookup returns from this labelled block and falls through to the throw below,
        // with id still holding that lookup's id; if R.id.fox is missing, the message names fox,
        // not cardView.
        run missing@{
            val cardView = ViewFinder.findChildViewById(id, view) as CardView? ?: return@missing
            id = R.id.fox
            val fox = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@missing
            id = R.id.ivAvatar
            val ivAvatar = ViewFinder.findChildViewById(id, view) as RoundImageView? ?: return@missing
            id = R.id.iv_rank_up_close
            val ivRankUpClose = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@missing
            id = R.id.ll_all
            // Results not kept here still make these views required: a missing one aborts the
            // binding just like the others.
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@missing
            id = R.id.ll_check
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@missing
            id = R.id.ll_head
            val llHead = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@missing
            id = R.id.llMagicIndicator
            val llMagicIndicator = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@missing
            id = R.id.llPersonal
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@missing
            id = R.id.ll_rank
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@missing
            id = R.id.ll_true
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@missing
            id = R.id.magicIndicator
            val magicIndicator = ViewFinder.findChildViewById(id, view) as MagicIndicator? ?: return@missing
            id = R.id.show_success
            val showSuccess = ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: return@missing
            id = R.id.tv_all
            val tvAll = ViewFinder.findChildViewById(id, view) as TextView? ?: return@missing
            id = R.id.tv_check
            val tvCheck = ViewFinder.findChildViewById(id, view) as TextView? ?: return@missing
            id = R.id.tv_correct_rate
            val tvCorrectRate = ViewFinder.findChildViewById(id, view) as TextView? ?: return@missing
            id = R.id.tvNickName
            val tvNickName = ViewFinder.findChildViewById(id, view) as TextView? ?: return@missing
            id = R.id.tv_rank
            val tvRank = ViewFinder.findChildViewById(id, view) as TextView? ?: return@missing
            id = R.id.tv_rank_school
            val tvRankSchool = ViewFinder.findChildViewById(id, view) as TextView? ?: return@missing
            id = R.id.tv_rank_up
            val tvRankUp = ViewFinder.findChildViewById(id, view) as TextView? ?: return@missing
            id = R.id.view_pager2
            val viewPager2 = ViewFinder.findChildViewById(id, view) as ViewPager2? ?: return@missing
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return FragmentCheckInRankBinding(
                view as LinearLayout, cardView,
                fox, ivAvatar, ivRankUpClose, llHead, llMagicIndicator,
                magicIndicator, showSuccess, tvAll, tvCheck, tvCorrectRate,
                tvNickName, tvRank, tvRankSchool, tvRankUp, viewPager2
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        // Scoped to this fragment, so the view model lives as long as the fragment and survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(StudyCenterViewModel::class.java)
        // The first load passes true; reloads from onResume pass false, and SummaryStatsCollector
        // receives the flag.
        loadRankData(true)
    }

    override fun initListener() {
        binding?.ivRankUpClose?.setOnClickListener {
            // Hiding the banner with GONE also frees its space in the layout.
            binding?.showSuccess?.visibility = View.GONE
        }
    }

    override fun initView() {
        // The first matching role wins; if none matches, no tabs are set up and the head,
        // indicator and card keep the visibility given by the layout.
        when {
            TacAccountManager.isStudent() -> {
                val tabList = listOf(
                    getString(R.string.national),
                    getString(R.string.rank_school),
                    getString(R.string.rank_friend)
                )
                setupTabs(tabList)

                binding?.llHead?.visibility = View.VISIBLE
            }

            TacAccountManager.isParent() -> {
                val tabList = listOf(
                    getString(R.string.national),
                    getString(R.string.rank_school)
                )
                setupTabs(tabList)

                binding?.llHead?.visibility = View.VISIBLE
            }

            TacAccountManager.isTeacher() -> {
                val tabList = listOf(
                    getString(R.string.national)
                )
                setupTabs(tabList)

                binding?.llMagicIndicator?.visibility = View.GONE
                binding?.cardView?.visibility = View.GONE
            }
        }

        // Page counts match the tab counts above: parent 2, teacher 1, student 3; an account with
        // no matching role also gets the three pages but no tabs.
        val fragmentList = when {
            TacAccountManager.isParent() -> listOf(
                UserListFragment(),
                RefreshListFragment2()
            )

            TacAccountManager.isTeacher() -> listOf(RefreshListFragment())

            else -> listOf(
                UserListFragment(),
                RefreshListFragment2(),
                RefreshListFragment3()
            )
        }
        mAdapter = DiscoverPagerAdapter(this, fragmentList, 0)

        // ViewPager2 holds its pages in a RecyclerView as its first child; the guarded cast skips
        // this tuning if that child is something else.
        val recyclerView = binding?.viewPager2?.getChildAt(0)
        (recyclerView as? RecyclerView)?.let {
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.isNestedScrollingEnabled = false
        }
        // With saving off, the pager does not restore its page after recreation and starts at the
        // item set below.
        binding?.viewPager2?.isSaveEnabled = false

        binding?.viewPager2?.adapter = mAdapter
        // Passing false jumps straight to the first page without a scroll animation.
        binding?.viewPager2?.setCurrentItem(0, false)
    }

    fun loadRankData(isInitLoad: Boolean) {
        // Teachers have no summary, so nothing is launched for them.
        if (TacAccountManager.isTeacher()) return

        // The coroutine is tied to the fragment's lifecycle, so the load is cancelled when the
        // fragment is destroyed.
        // Students see their own summary and parents the selected student's.
        val userId = if (TacAccountManager.isParent()) TacAccountManager.getSelectedStudentId() else TacAccountManager.getCurrentUserId()
        lifecycleScope.launch {
            // The flow emits exactly one value; on failure catch logs and ends it without
            // emitting, so the collector never runs for that load.
            flow { emit(viewModel.getPracticeSummary(userId)) }
                .catch { Logger3.e("CheckInRankFragment", "practice summary failed: ${it.message}") }
                .collect(SummaryStatsCollector(isInitLoad, userId, this@CheckInRankFragment))
        }
    }

    fun setupTabs(tabList: List<String>) {
        // requireContext throws IllegalStateException when the fragment is not attached, so tabs
        // can only be built while attached.
        val magicIndicatorNavigator = MagicIndicatorNavigator(Objects.requireNonNull(requireContext()))
        magicIndicatorNavigator.adapter = TabTitleAdapter(tabList, this, 11)
        // Called from initView before the pager gets its adapter at the end of that method.
        binding?.magicIndicator?.bindNavigator(magicIndicatorNavigator, binding?.viewPager2)

        magicIndicatorNavigator.itemSpacing = CommonUtils.applyDimensionOffset(8f, 0.5f, 1).toInt()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground fetches the summary again, with isInitLoad false.
        loadRankData(false)
    }
}
