/*
 * Shows a three-tab ranking screen: a MagicIndicator tab strip bound to a ViewPager2 whose pages
 * come from TabFragmentAdapter. getViewBinding inflates the layout and checks that both required
 * children exist. initView then builds the tab navigator from three string titles, binds it to the
 * pager and sets up the pager. onResume applies the system bar setup to the root view each time
 * the fragment comes back to the foreground.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.tac.R
import java.util.Locale

class RankNotLoginFragment : BaseViewBindingFragment<RankNotLoginBinding>() {

    lateinit var mAdapter: TabFragmentAdapter

    override fun initView() {
        val titles = listOf(
            getString(R.string.top_learners),
            getString(R.string.top_institutions),
            getString(R.string.most_buzzed)
        )
        val navigator = MagicIndicatorNavigator(requireContext())
        val language = Locale.getDefault().language
        // 中文环境下标签自适应宽度
        navigator.setAdjustMode(TextUtils.equals("zh", language))
        navigator.setAdapter(TabPagerAdapter(titles, this, navigator, 2.toByte()))
        val currentBinding = binding
        val viewPager = currentBinding?.viewPager2
        currentBinding?.magicIndicator?.bindNavigator(navigator, viewPager)

        mAdapter = TabFragmentAdapter(this, titles)
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0; turning its overscroll
        // off removes the edge effect at the first and last tab.
        val childAt = binding?.viewPager2?.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // With state saving off, the pager does not restore its page after recreation and opens at
        // the first tab again.
        binding?.viewPager2?.isSaveEnabled = false
        // Swiping is disabled, so the user cannot change pages by dragging the pager.
        binding?.viewPager2?.isUserInputEnabled = false
        binding?.viewPager2?.adapter = mAdapter
        // false jumps to the first tab without a scroll animation.
        binding?.viewPager2?.setCurrentItem(0, false)
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun onResume() {
        super.onResume()
        binding?.root?.let { rootView ->
            SystemBarUtils.setupFragmentBars(requireActivity(), rootView)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RankNotLoginBinding {
        val view: View = inflater.inflate(R.layout.student_fragment_rank_not_login, null, false)
        // id follows the lookup in progress, so the exception names the child that was not found.
        var id = R.id.magicIndicator
        val magicIndicator = ViewFinder.findChild(R.id.magicIndicator, view) as MagicIndicator?
        if (magicIndicator != null) {
            id = R.id.view_pager2
            val viewPager2 = ViewFinder.findChild(R.id.view_pager2, view) as ViewPager2?
            if (viewPager2 != null) {
                return RankNotLoginBinding(view as LinearLayout, magicIndicator, viewPager2)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
