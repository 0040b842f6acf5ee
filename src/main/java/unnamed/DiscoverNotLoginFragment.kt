/*
 * Shows a two-tab discovery screen in a ViewPager2 with a tab indicator, plus a profile avatar and
 * a post button. The base fragment's hooks split the work: getViewBinding inflates the layout,
 * initView builds the tabs and pages and hides the avatar for parent roles, and initListener wires
 * the two buttons. Each button reads the current account's role at click time to choose between
 * login, a not-open toast, or its target screen. onResume reapplies the system bars and reloads
 * the avatar each time the screen comes back.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.R
import com.renvenia.tac.databinding.FragmentDiscoverNotLoginBinding
import com.renvenia.tac.ui.post.activity.PostActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity

class DiscoverNotLoginFragment : BaseViewBindingFragment<FragmentDiscoverNotLoginBinding>() {
    private lateinit var adapter: DiscoverPagerAdapter
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentDiscoverNotLoginBinding? {
        // Inflates with the fragment's own layoutInflater, not the inflater passed in, and without
        // attaching to parent.
        return FragmentDiscoverNotLoginBinding.inflate(layoutInflater)
    }
    override fun initData() {
    }
    override fun initListener() {
        NetworkUtils.loadRoundImage(this, binding?.ivProfile)
        binding?.ivProfile?.setScaleClickListener(0.86f) {
            // The role is read on each click, so a login made while this screen stays open is seen
            // on the next tap. A role containing both NOT_LOGIN and "parent" goes to login, since
            // that branch is tested first.
            var `object` = TacAccountManager.currentAccount?.user?.role
            // A guest (no account, or the NOT_LOGIN role) is sent to login. Role tests are
            // substring matches.
            when{
                `object` == null || `object`.contains(UserRole.NOT_LOGIN.name) -> {
                    AppCallbacks.startLoginActivity(-1, requireContext())
                }
                `object`.contains("parent") -> {
                    ToastUtils.showToast(0, getString(R.string.function_not_open))
                }
                else -> {
                    startActivity(Intent(requireContext(), UserCenterActivity::class.java)
                        .putExtra("userId", TacAccountManager.getCurrentUserId()))
                }
            }
        }
        binding?.ivPost?.setScaleClickListener(0.9f) {
            var account = TacAccountManager.currentAccount
             // Not logged in goes to login. Here "parent" is tested before NOT_LOGIN, the reverse
             // of the profile button.
             when  {
                // A logged-in account with no role string fails both tests below and opens
                // PostActivity, because a null contains() result is not equal to true.
                TacAccountManager.isLoggedIn() -> {
                    when {
                        account?.user?.role?.contains("parent") == true -> ToastUtils.showToast(0, getString(R.string.function_not_open))
                        account?.user?.role?.contains(UserRole.NOT_LOGIN.name) == true -> {
                            AppCallbacks.startLoginActivity(-1, requireContext())
                        }
                        else -> startActivity(Intent(requireContext(), PostActivity::class.java))
                    }
                }
                 else -> AppCallbacks.startLoginActivity(-1, requireContext())
            }
        }
        binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }
    override fun initView() {
        val role = TacAccountManager.currentAccount?.user?.role
        // Checked only when the view is built, so a later role change shows here once the view is
        // recreated; the click handlers recheck the role each time.
        if (role?.contains("parent") == true)
            binding?.ivProfile?.isVisible = false
        else
            binding?.ivProfile?.isVisible = true
        val list = listOf(getString(R.string.tab_now), getString(R.string.explore))
        val commonNavigator = MagicIndicatorNavigator(requireContext())
        commonNavigator.adapter = TabTitleAdapter(list, this, 7)
        binding?.magicIndicator?.let {  indicator ->
            binding?.magicIndicator?.bindNavigator(commonNavigator, binding!!.viewPager2)
             // Runs once, after the indicator's first layout pass, or at once if it is already
             // laid out.
             indicator.doOnLayout {
             commonNavigator.setItemSpacing(CommonUtils.applyDimensionOffset(8f, 0.5f, 1).toInt())
            }
        }
        // Page order must match the titles in list by index: tab_now shows UserFansListFragment
        // and explore shows InstitutionPostFragment.
        val fragmentList = ArrayList<Fragment>().apply {
            add(UserFansListFragment())
            add(InstitutionPostFragment())
        }
        adapter = DiscoverPagerAdapter(this, fragmentList)
        binding?.viewPager2?.let {
            // 获取ViewPager2中的RecyclerView
            val recyclerView = it.getChildAt(0) as? RecyclerView
            recyclerView?.apply {
                // 禁止过度滚动效果
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        // With saving off, the pager does not restore its page or page state after recreation, so
        // it starts at page 0 as set below.
        binding?.viewPager2?.isSaveEnabled = false
        binding?.viewPager2?.adapter = adapter
        binding?.viewPager2?.setCurrentItem(0, false)
    }
    override fun onResume() {
        super.onResume()
        binding?.run {
            // Runs on every resume, so bar setup and the avatar are refreshed after returning from
            // login or the user center.
            SystemBarUtils.setupFragmentBars(requireActivity(), root)
            NetworkUtils.loadAvatar(ivProfile, this@DiscoverNotLoginFragment)
        }
    }
}
