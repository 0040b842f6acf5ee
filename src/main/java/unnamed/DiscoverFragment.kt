/*
 * Shows a tabbed screen: a tab indicator bound to a pager of child list fragments, with its
 * binding built by looking up each required view in turn. Students get four tabs and a visible
 * profile entry, while every other role gets three tabs and a hidden one. The title and page lists
 * come from the same role test, so tab i always labels page i. applyCountToFragments reaches into
 * the pager's added pages to drop one post from each list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R

class DiscoverFragment : BaseViewBindingFragment<DiscoverBinding>() {

    /**
     * Set in initView, so calling applyCountToFragments before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DiscoverPagerAdapter

    /**
     * Registered as a field initializer, because AndroidX allows result registration only before
     * the fragment is started.
     */
    val activityLauncher =
        registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 27))

    /**
     * Views are looked up in order and the first missing one stops the chain, so with
     * magicIndicator absent, id is R.id.magicIndicator when the exception is built.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DiscoverBinding {
        val view = layoutInflater.inflate(R.layout.fragment_discover, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.ivPost
        val ivPost = ViewFinder.findChildView(R.id.ivPost, view) as ImageView?
        if (ivPost != null) {
            id = R.id.ivProfile
            val ivProfile = ViewFinder.findChildView(R.id.ivProfile, view) as RoundImageView?
            if (ivProfile != null) {
                id = R.id.magicIndicator
                val magicIndicator = ViewFinder.findChildView(R.id.magicIndicator, view) as MagicIndicator?
                if (magicIndicator != null) {
                    id = R.id.view_pager2
                    val viewPager2 = ViewFinder.findChildView(R.id.view_pager2, view) as ViewPager2?
                    if (viewPager2 != null) {
                        // The root is cast to LinearLayout, so a layout with any other root type
                        // fails here.
                        return DiscoverBinding(view as LinearLayout, ivPost, ivProfile, magicIndicator, viewPager2)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Profile and post get different press scales (0.86 and 0.9) and actions 0 and 1.
     */
    override fun initListener() {
        NetworkUtils.loadRoundImage(this, binding?.ivProfile)
        binding?.ivProfile?.setScaleClickListener(0.86f, DiscoverClickAction(this, 0))
        binding?.ivPost?.setScaleClickListener(0.9f, DiscoverClickAction(this, 1))
        binding?.viewPager2?.registerOnPageChangeCallback(DiscoverPageChangeCallback(this, 0))
    }

    /**
     * The role test is case-sensitive: "Student" or a null role both count as non-student.
     */
    override fun initView() {
        // The profile entry is only shown to students
        if (TacAccountManager.currentAccount?.user?.role.equals("student", false)) {
            binding?.ivProfile?.visibility = View.VISIBLE
        } else {
            binding?.ivProfile?.visibility = View.GONE
        }

        val titles: List<String> =
            if (TacAccountManager.currentAccount?.user?.role.equals("student", false)) listOf(
                getString(R.string.tab_campus),
                getString(R.string.tab_now),
                getString(R.string.tab_follows),
                getString(R.string.explore)
            )
            else listOf(
                getString(R.string.tab_guardian),
                getString(R.string.tab_follows),
                getString(R.string.explore)
            )
        val commonNavigator = MagicIndicatorNavigator(requireContext())
        commonNavigator.adapter = TabTitleAdapter(titles, this, 3)
        binding?.magicIndicator?.bindNavigator(commonNavigator, binding?.viewPager2)

        val fragments: List<Fragment> =
            if (TacAccountManager.currentAccount?.user?.role.equals("student", false)) listOf(
                UserListFragment2(),
                UserFansListFragment(),
                UserRecordFragment(),
                InstitutionPostFragment()
            )
            else listOf(
                RefreshListFragment4(), UserRecordFragment(), InstitutionPostFragment()
            )
        this.adapter = DiscoverPagerAdapter(this, fragments, 2)

        // A ViewPager2's first child is its internal RecyclerView, so this turns off overscroll
        // effects on the pages.
        val firstChild = binding?.viewPager2?.getChildAt(0)
        if (firstChild is RecyclerView) {
            firstChild.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Saving is off, so the pager does not restore its own state and the page starts fresh at
        // the first item.
        binding?.viewPager2?.isSaveEnabled = false
        binding?.viewPager2?.adapter = adapter

        binding?.viewPager2?.setCurrentItem(0, false)
    }

    /**
     * Passes the post id to the list adapter of every added child page.
     */
    fun applyCountToFragments(postId: Int) {
        // Ids of zero or below are ignored.
        if (postId <= 0) return

        // Only pages currently added are touched; a nullable adapter that is null is skipped, and
        // other fragment types are ignored.
        for (i in 0 until adapter.fragments.size) {
            when (val fragment = adapter.fragments[i]) {
                is UserListFragment2 -> if (fragment.isAdded) fragment.adapter?.removePostById(postId)
                is RefreshListFragment4 -> if (fragment.isAdded) fragment.adapter.removePostById(postId)
                is UserFansListFragment -> if (fragment.isAdded) fragment.adapter?.removePostById(postId)
                is UserRecordFragment -> if (fragment.isAdded) fragment.adapter.removePostById(postId)
                is InstitutionPostFragment -> if (fragment.isAdded) fragment.adapter.removePostById(postId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops if the view is already gone.
        val rootView = binding?.root ?: return
        SystemBarUtils.setupFragmentBars(requireActivity(), rootView)
        binding?.ivProfile?.let { NetworkUtils.loadAvatar(it, this) }
    }
}
