/*
 * Builds the not-logged-in ranking screen. getViewBinding inflates the layout and binds it by
 * hand. initListener attaches click handlers to the head and success views. initView sets up a
 * three-tab indicator bound to a ViewPager2 that holds three child fragments, with swiping
 * disabled. Each binding access goes through binding?, so a null binding turns those steps into
 * no-ops.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R

class CheckInRankFragment2 : BaseViewBindingFragment<CheckInRankNotLoginBinding>() {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: DiscoverPagerAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CheckInRankNotLoginBinding? {
        // Inflated with no parent, so the container argument is not used and the root's layout
        // params are not resolved against it.
        val view = inflater.inflate(R.layout.fragment_check_in_rank_not_login, null, false)
        // Every required child view must be present; id tracks the one being checked
        var id = R.id.fox
        // A null lookup makes return@run leave the block. That skips the return of the binding and
        // falls through to the throw, with id still naming the failed view. For example, a missing
        // ll_rank leaves id at R.id.ll_rank for the message.
        run {
            val fox = ViewFinder.findChild(R.id.fox, view) as ImageView? ?: return@run
            id = R.id.ivAvatar
            // Lookups whose result is discarded only check that the view exists; just six views go
            // into the binding.
            ViewFinder.findChild(R.id.ivAvatar, view) as RoundImageView? ?: return@run
            id = R.id.ll_all
            ViewFinder.findChild(R.id.ll_all, view) as LinearLayout? ?: return@run
            id = R.id.ll_check
            ViewFinder.findChild(R.id.ll_check, view) as LinearLayout? ?: return@run
            id = R.id.ll_head
            val llHead = ViewFinder.findChild(R.id.ll_head, view) as LinearLayout? ?: return@run
            id = R.id.llPersonal
            ViewFinder.findChild(R.id.llPersonal, view) as LinearLayout? ?: return@run
            id = R.id.ll_rank
            ViewFinder.findChild(R.id.ll_rank, view) as LinearLayout? ?: return@run
            id = R.id.ll_true
            ViewFinder.findChild(R.id.ll_true, view) as LinearLayout? ?: return@run
            id = R.id.magicIndicator
            val magicIndicator = ViewFinder.findChild(R.id.magicIndicator, view) as MagicIndicator? ?: return@run
            id = R.id.show_success
            val showSuccess = ViewFinder.findChild(R.id.show_success, view) as RelativeLayout? ?: return@run
            id = R.id.tv_all
            ViewFinder.findChild(R.id.tv_all, view) as TextView? ?: return@run
            id = R.id.tv_check
            ViewFinder.findChild(R.id.tv_check, view) as TextView? ?: return@run
            id = R.id.tv_correct_rate
            ViewFinder.findChild(R.id.tv_correct_rate, view) as TextView? ?: return@run
            id = R.id.tvNickName
            ViewFinder.findChild(R.id.tvNickName, view) as TextView? ?: return@run
            id = R.id.tv_rank_school
            ViewFinder.findChild(R.id.tv_rank_school, view) as TextView? ?: return@run
            id = R.id.tv_rank_up
            ViewFinder.findChild(R.id.tv_rank_up, view) as TextView? ?: return@run
            id = R.id.view_pager2
            val viewPager2 = ViewFinder.findChild(R.id.view_pager2, view) as ViewPager2? ?: return@run
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return CheckInRankNotLoginBinding(
                view as LinearLayout, fox, llHead, magicIndicator, showSuccess, viewPager2
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

   override fun initListener() {
        binding?.apply {
            llHead.setOnClickListener(CheckInRankClickListener(this@CheckInRankFragment2, 0))
            showSuccess.setOnClickListener(CheckInRankClickListener(this@CheckInRankFragment2, 1))
        }
    }

    override fun initView() {
        // Three titles, listed in the same order as the three pages created below.
        val tabTitlesRank = listOf(getString(R.string.national),getString(R.string.rank_school),getString(R.string.rank_friend))
         // 初始化 MagicIndicator
        val navigator = MagicIndicatorNavigator(requireContext())
        navigator.adapter = TabTitleAdapter(tabTitlesRank, this,8)

        // 将指示器与 ViewPager2 绑定
        binding?.magicIndicator?.bindNavigator(navigator, binding?.viewPager2)

        // 设置间距
        navigator.setItemSpacing(CommonUtils.applyDimensionOffset(8.0f, 0.5f, 1).toInt())
        binding?.llHead?.visibility = View.VISIBLE
        val fragments = listOf(CheckInRankSubNotLoginFragment(), RefreshListFragment2(), RefreshListFragment3())
        mAdapter = DiscoverPagerAdapter(this, fragments, 0)
         // 禁用 ViewPager2 的过度滚动
        binding?.viewPager2?.getChildAt(0)?.apply {
            if (this is RecyclerView) {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                isNestedScrollingEnabled = false
            }
        }
        // 禁用 ViewPager2 的位置保持机制
        binding?.viewPager2?.isSaveEnabled = false
        // 禁用左右滑动
        binding?.viewPager2?.isUserInputEnabled = false
       binding?.viewPager2?.adapter = mAdapter
        // Jumps to the first page without a scroll animation.
        binding?.viewPager2?.setCurrentItem(0, false)
    }
    override fun initData() {
        // ViewModelProvider creates the StudyCenterViewModel on first call and keeps it in this
        // fragment's store, so later lookups with this fragment as owner get the same instance;
        // the result is not kept here.
        ViewModelProvider(this)[StudyCenterViewModel::class.java]
    }
}
