/*
 * Shows a ranking screen with three tabs in a ViewPager2, with a MagicIndicator tab strip bound to
 * it. getViewBinding inflates the layout and builds the binding by hand. It throws when a required
 * child view is missing. initView then sets up the tab titles, the navigator and the pager
 * adapter, and onResume applies the system bar setup to the root view.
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

class RankFragment : BaseViewBindingFragment<StudentFragmentRankBinding>() {
    lateinit var mAdapter: TabFragmentAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StudentFragmentRankBinding {
        val view = inflater.inflate(R.layout.student_fragment_rank, null, false)
        // id always holds the view being looked up, so the exception below names the one that was
        // not found.
        var id = R.id.magicIndicator
        val magicIndicator = view.findViewById<MagicIndicator>(id)
        if (magicIndicator != null) {
            id = R.id.view_pager2
            val viewPager2 = view.findViewById<ViewPager2>(id)
            if (viewPager2 != null) {
                return StudentFragmentRankBinding(view as LinearLayout, magicIndicator, viewPager2)
            }
        }
        // A required child view is missing from the layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {
        val titles = listOf(
            getString(R.string.top_learners),
            getString(R.string.top_institutions),
            getString(R.string.most_buzzed)
        )
        MagicIndicatorNavigator(requireContext()).apply {
            // Adjust mode is on only when the default locale's language is "zh".
            setAdjustMode(TextUtils.equals("zh", Locale.getDefault().language))
            adapter = TabPagerAdapter(titles, this@RankFragment, this, 0)
            // This runs only when the binding is not null.
            binding?.let { it.magicIndicator.bindNavigator(this, it.viewPager2) }
        }

        // Fragments
        mAdapter = TabFragmentAdapter(this, titles)

        // ViewPager2
        (binding?.viewPager2?.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        // The pager's state is not saved and restored by the view system, so after recreation it
        // starts at the tab set below.
        binding?.viewPager2?.isSaveEnabled = false
        binding?.viewPager2?.adapter = mAdapter
        // false jumps to the first tab without a scroll animation.
        binding?.viewPager2?.setCurrentItem(0, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bar setup is applied again when the fragment returns.
        binding?.root?.let { SystemBarUtils.setupFragmentBars(requireActivity(), it) }
    }

}
