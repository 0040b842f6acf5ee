/*
 * Shows a user's profile page: the signed-in user's own page, or another user's page chosen by the
 * "userId" argument. initView resolves that id, switches toolbar and header controls between the
 * own-page and other-page layouts, and builds the tab fragments and tab indicator. initListener
 * then wires clicks using the same own-or-other check. setupUserInfo fills the header from a
 * UserInfoBean and keeps it in userInfo, where updateFollowButton and updateAddInstitutionButton
 * read it. Every change to header content ends in updateHeaderHeight, and onResume reapplies
 * window styling and top insets and refreshes data each time the page comes back.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.UserInfoBean
import com.renvenia.tac.model.oss.OSSClientManager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Every view access goes through the nullable _binding or getToolbarBinding with safe calls, so
 * any step that runs while no binding is present does nothing instead of throwing.
 */
class UserCenterFragment : BaseViewBindingFragment<FragmentUserCenterBinding>() {

    /** The base class's binding under the name this page uses. */
    private val _binding: FragmentUserCenterBinding? get() = binding

    /**
     * These first three view models come from a ViewModelProvider scoped to this fragment, so each
     * instance of this page gets its own copies.
     */
    private var userCenterViewModel: UserViewModel? = null
    private var userInfoViewModel: AdminAddViewModel? = null
    private var relationViewModel: FansViewModel? = null
    /**
     * Scoped to the hosting activity in initView, so this instance is shared with any other
     * fragment of that activity that asks for the same class.
     */
    private var activityViewModel: PaymentPollViewModel? = null
    /**
     * Created in initView from the hosting activity, so it is null until initView has run.
     */
    var ossClientManager: OSSClientManager? = null
    var backgroundPicker: ActivityResultLauncher<Intent>? = null
    /**
     * Last bean passed to setupUserInfo. While it is null, updateFollowButton falls through to its
     * plain follow state and updateAddInstitutionButton's role check fails, so the institution
     * button is left untouched.
     */
    var userInfo: UserInfoBean? = null
    /**
     * Id of the profile being shown. It is empty until initView fills it, and every own-or-other
     * decision reads it, so it must be set before initListener, showPayStatus or onResume use it.
     */
    var userId: String = ""
    /**
     * Holds the most recent non-empty background image URL. An empty one from the server leaves
     * the previous value in place.
     */
    var backgroundImageUrl: String = ""

    /**
     * These launchers are created as property initializers, so they are registered while the
     * fragment is being constructed, before it reaches the CREATED state.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val contentLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { }
    private val pageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val pageLauncherRef = pageLauncher

    /** Opens BindChildActivity (ProfileActionClickListener kind 14); onResume reloads the page. */
    val editProfileLauncher: ActivityResultLauncher<Intent> get() = resultLauncher
    /** Opens PersonalActivity to edit the profile (kind 15); onResume reloads the page. */
    val pickImageLauncher: ActivityResultLauncher<Intent> get() = activityLauncher

    /**
     * Opens PayActivity (ProfileActionClickListener kinds 9 to 13); after a purchase the pay status
     * is loaded again (/api/v1/pay/stats) and shown.
     */
    val mPayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != android.app.Activity.RESULT_OK) return@registerForActivityResult
            lifecycleScope.launch {
                runCatching { ApiClientProvider(5).service.fetchPayStats() }
                    .onSuccess { PayStatsCollector(this@UserCenterFragment, 0).emit(it) }
            }
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserCenterBinding? {
        // The container is not used as a parent here, so no layout params from it are applied
        // during inflation; attachment is left to the fragment machinery.
        return FragmentUserCenterBinding.inflate(inflater, null, false)
    }

    /**
     * Runs the account comparison again instead of using isCurrentUser. When there is no signed-in
     * account and userId is empty, TextUtils.equals still reports a difference because one side is
     * null.
     */
    override fun initData() {
        if (!TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
            lifecycleScope.launch {
                // Records the visit (/api/v1/user/set_visit); the reply is only logged
                // (PayStatsCollector kind 5).
                runCatching {
                    RequestHelper().postWithContext(
                        "/api/v1/user/set_visit", mapOf("user_id" to userId), emptyMap(), true, HttpMethod.POST
                    )
                }.onSuccess { PayStatsCollector(this@UserCenterFragment, 5).emit(it) }
            }
        }

        // Loads the profile with refresh set to true. onResume loads again with false, so the
        // first display triggers two fetches.
        fetchUserInfo(true)

        backgroundPicker =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * Wires click handlers that are the same for every viewer first, then handlers that depend on
     * whether userId is the signed-in user. The float passed to setScaleClickListener differs by
     * control: 0.6 for back, 0.8 for toolbar icons, 0.86 for counters, and 0.94 to 0.98 for larger
     * areas.
     */
    override fun initListener() {
        _binding?.loadingLayout?.setOnRetryClickListener {
            ProfileActionClickListener(this, 0).onClick(it)
        }
        //返回按钮
        getToolbarBinding()?.ivBack?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.6f) {
                ProfileActionClickListener(this, 1).onClick(it)
            }
        }

        _binding?.includedLayout?.includedLayout?.setOnClickListener {
            ProfileActionClickListener(this, 2).onClick(it)
        }

        //日历按钮
        getToolbarBinding()?.ivDate?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.8f) {
                ProfileActionClickListener(this, 3).onClick(it)
            }
        }

        //分享按钮
        getToolbarBinding()?.ivShare?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.8f) {
                ProfileActionClickListener(this, 4).onClick(it)
            }
        }

        //设置按钮
        getToolbarBinding()?.ivSettings?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.8f) {
                ProfileActionClickListener(this, 5).onClick(it)
            }
        }

        //更多按钮
        getToolbarBinding()?.ivMore?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.8f) {
                ProfileActionClickListener(this, 6).onClick(it)
            }
        }

        // The listener is tied to viewLifecycleOwner, so results sent under "blackout_result" are
        // only delivered while this view exists, and the registration is removed when the view is
        // destroyed.
        childFragmentManager.setFragmentResultListener(
            "blackout_result",
            viewLifecycleOwner
        ) { _, _ ->
        }

        //头像
        _binding?.let { binding ->
            AppCommonUtils.setScaleClickListener(binding.includedLayout.ivAvatar, 0.94f) {
                ProfileActionClickListener(this, 7).onClick(it)
            }
        }

        //AppBarLayout滚动偏移回调
        _binding?.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, _ ->
            }
        )

        //历史记录按钮
        getToolbarBinding()?.ivHistory?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.8f) {
                ProfileActionClickListener(this, 8).onClick(it)
            }
        }

        //添加孩子按钮
        getToolbarBinding()?.ivAddChild?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.94f) {
                ProfileActionClickListener(this, 14).onClick(it)
            }
        }

        // Example: with userId "42" and a signed-in id of "42", the edit button is shown and the
        // send-message button hidden. This repeats the visibility that initView set, so the
        // listener that gets attached always belongs to the button that is visible.
        if (TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
            _binding?.includedLayout?.tvSendMsg?.visibility = View.GONE
            _binding?.includedLayout?.ivEditData?.visibility = View.VISIBLE

            // 编辑资料按钮点击
            _binding?.let { binding ->
                AppCommonUtils.setScaleClickListener(
                    binding.includedLayout.ivEditData,
                    scale = 0.96f
                ) {
                    ProfileActionClickListener(this, 15).onClick(it)
                }
            }
        } else {
            _binding?.includedLayout?.tvSendMsg?.visibility = View.VISIBLE
            _binding?.includedLayout?.ivEditData?.visibility = View.GONE

            // 发消息按钮点击
            _binding?.let { binding ->
                AppCommonUtils.setScaleClickListener(
                    binding.includedLayout.tvSendMsg,
                    scale = 0.96f
                ) {
                    ProfileActionClickListener(this, 16).onClick(it)
                }
            }
        }


        // The attention, fans and likes counters only get click handlers on the viewer's own page;
        // on someone else's page nothing here makes them clickable.
        if (TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
            _binding?.let { binding ->
                AppCommonUtils.setScaleClickListener(
                    binding.includedLayout.llAttention,
                    scale = 0.86f
                ) {
                    ProfileActionClickListener(this, 17).onClick(it)
                }
            }
            _binding?.let { binding ->
                AppCommonUtils.setScaleClickListener(
                    binding.includedLayout.llFans,
                    scale = 0.86f
                ) {
                    ProfileActionClickListener(this, 18).onClick(it)
                }
            }
            _binding?.let { binding ->
                AppCommonUtils.setScaleClickListener(
                    binding.includedLayout.llGetThumbsUp,
                    scale = 0.86f
                ) {
                    ProfileActionClickListener(this, 19).onClick(it)
                }
            }
        }

        //添加机构按钮
        getToolbarBinding()?.ivAddInstitution?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.8f) {
                ProfileActionClickListener(this, 20).onClick(it)
            }
        }

        // tvStart is the follow button that updateFollowButton restyles; initView only shows it on
        // another user's page.
        getToolbarBinding()?.tvStart?.let { v ->
            AppCommonUtils.setScaleClickListener(v, 0.8f) {
                ProfileActionClickListener(this, 21).onClick(it)
            }
        }

    }

    /**
     * Order matters in this method: userId must be resolved first, because the visibility
     * switches, the tab list and showPayStatus all branch on it.
     */
    override fun initView() {
        // A missing argument and a null value both end up as an empty id, which the next step
        // replaces.
        userId = arguments?.getString("userId") ?: ""

        //userId为空时，取当前用户id
        if (userId.isEmpty()) {
            // If there is no account or no id, calling toString on null produces the text "null",
            // so userId is never empty after this step.
            userId = TacAccountManager.currentAccount?.user?.user_id.toString()
        }

        userCenterViewModel  = ViewModelProvider(this)[UserViewModel::class.java]
        userInfoViewModel = ViewModelProvider(this)[AdminAddViewModel::class.java]
        relationViewModel = ViewModelProvider(this)[FansViewModel::class.java]
        // Taken from requireActivity, unlike the three view models above, so the state it holds is
        // shared across the activity.
        activityViewModel = ViewModelProvider(requireActivity())[PaymentPollViewModel::class.java]

        // requireActivity throws before returning null, so requireNonNull only ever receives a
        // non-null activity.
        ossClientManager = OSSClientManager(Objects.requireNonNull(requireActivity()))
        // When this page is hosted directly in MainActivity, there is nothing to go back to inside
        // this screen, so the back button is hidden.
        if (activity is MainActivity) {
            getToolbarBinding()?.ivBack?.visibility = View.GONE
        }

        //自己的主页
        if (TacAccountManager.isCurrentUser(userId)) {
            // The own-page layout hides follow and more, and shows settings, history and the edit
            // button. The else branch below is its exact mirror.
            getToolbarBinding()?.tvStart?.visibility = View.GONE
            getToolbarBinding()?.ivSettings?.visibility = View.VISIBLE
            _binding?.includedLayout?.tvSendMsg?.visibility = View.GONE
            _binding?.includedLayout?.ivEditData?.visibility = View.VISIBLE
            getToolbarBinding()?.ivHistory?.visibility = View.VISIBLE
            getToolbarBinding()?.ivMore?.visibility = View.GONE

            if (TacAccountManager.isParent()) {
                getToolbarBinding()?.ivAddChild?.visibility = View.VISIBLE

                // Has to come after the visibility change on the line above, because
                // updateParentTranslateBackground only restyles ivAddChild while it is visible.
                updateParentTranslateBackground() // 初始化后更新背景
            }

        } else { //别人个人view
            getToolbarBinding()?.ivSettings?.visibility = View.GONE
            getToolbarBinding()?.tvStart?.visibility = View.VISIBLE
            _binding?.includedLayout?.tvSendMsg?.visibility = View.VISIBLE
            _binding?.includedLayout?.ivEditData?.visibility = View.GONE
            getToolbarBinding()?.ivHistory?.visibility = View.GONE
            getToolbarBinding()?.ivMore?.visibility = View.VISIBLE
        }

        //昵称
        _binding?.includedLayout?.tvNickName?.text = userId
        //学生，老师，parent的appbar显示状态
        showPayStatus()

        // 设置尺寸自适应
        _binding?.includedLayout?.root?.let { contentView ->
            // 如果视图已经布局完成，立即更新
            if (contentView.isLaidOut && !contentView.isLayoutRequested) {
                // A view that has been laid out and has no pending layout request already has its
                // final height, so the header can be sized now. Otherwise the listener added below
                // resizes it after every layout change of the content.
                updateHeaderHeight()
            } else {
                // 添加布局监听器，在布局完成后更新
                contentView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    updateHeaderHeight()
                }
            }
        }

        //数据初始化
        val fragments = ArrayList<Fragment>()
        // tabTitles and fragments are filled in the same order and must end with the same length:
        // the indicator counts titles while the pager counts fragments. The own page has 3 tabs (4
        // for teachers); another user's page has 2.
        val tabTitles: ArrayList<String>
        if (TacAccountManager.isCurrentUser(userId)) {
            tabTitles = arrayListOf(
                getString(R.string.tab_post),
                getString(R.string.tab_collections),
                getString(R.string.tab_achievements)
            )
            // Each page fragment receives the same userId under the "userId" key, so all tabs show
            // data for the profile owner rather than the viewer.
            val postsFragment = UserPostsFragment()
            postsFragment.arguments = Bundle().apply { putString("userId", userId) }
            fragments.add(postsFragment)
            val collectionsFragment = UserPostsFragment2()
            collectionsFragment.arguments = Bundle().apply { putString("userId", userId) }
            fragments.add(collectionsFragment)
            val medalsFragment = MedalsFragment()
            medalsFragment.arguments = Bundle().apply { putString("userId", userId) }
            fragments.add(medalsFragment)

            //老师身份时增加组卷页
            if (TacAccountManager.isTeacher()) {
                // For teachers, the build-papers title and UserComboFragment are appended together
                // so the index pairing stays aligned.
                tabTitles.add(getString(R.string.tab_build_papers))
                val comboFragment = UserComboFragment()
                comboFragment.arguments = Bundle().apply { putString("userId", userId) }
                fragments.add(comboFragment)
            }
        } else {
            tabTitles = arrayListOf(
                getString(R.string.tab_post),
                getString(R.string.tab_achievements)
            )
            val postsFragment = UserPostsFragment()
            postsFragment.arguments = Bundle().apply { putString("userId", userId) }
            fragments.add(postsFragment)
            val medalsFragment = MedalsFragment()
            medalsFragment.arguments = Bundle().apply { putString("userId", userId) }
            fragments.add(medalsFragment)
        }

        //viewPager
        _binding?.viewPager2?.isSaveEnabled = false
        // Saving is turned off on the line above, so the pager does not restore an earlier page
        // state on top of this freshly built list.
        _binding?.viewPager2?.adapter = DiscoverPagerAdapter(this, fragments)
        // Passing false jumps to the first tab without a scroll animation.
        _binding?.viewPager2?.setCurrentItem(0, false)

        //关闭viewpager2内部rv的越界效果
        val firstRv: View? = _binding?.viewPager2?.getChildAt(0)
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the type
        // check simply skips this step if that child is something else.
        if (firstRv is RecyclerView) {
            firstRv.overScrollMode = View.OVER_SCROLL_NEVER
        }

        //宫格
        val mNavigator = MagicIndicatorNavigator(requireActivity())
        // The adapter gets this fragment so tab clicks can reach the current pager through
        // _binding.
        mNavigator.adapter = TabTitleAdapter(
            tabTitles,
            this@UserCenterFragment
        )

        // 设置MagicIndicator与ViewPager2的绑定
        _binding?.magicIndicator?.bindNavigator(mNavigator, _binding?.viewPager2)
    }

    /**
     * Returns null whenever _binding is null, which is why every toolbar access is chained with
     * safe calls.
     */
    fun getToolbarBinding(): LayoutToolbarBinding? {
        return _binding?.layoutToolbar
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the fragment
     * itself is destroyed, not just its view.
     */
    fun fetchUserInfo(refresh: Boolean) {
        lifecycleScope.launch {
            // /api/v1/user/contacts/detail for userId. refresh shows the loading state first and
            // the error state (retry: ProfileActionClickListener kind 0) on failure; a quiet reload
            // keeps what is shown.
            Logger3.i("UserCenterFragment", "getUserInfo mUserId: $userId")
            if (refresh) _binding?.loadingLayout?.let { LoadingLayout.showLoading(it) }
            runCatching {
                ViewModelProvider(this@UserCenterFragment)[StudyCenterViewModel::class.java].getUserInfo(userId)
            }.onSuccess { data ->
                // Stored before the helpers below, which read userInfo.
                userInfo = data
                _binding?.loadingLayout?.let { LoadingLayout.showContent(it) }
                updateAddInstitutionButton()
                updateFollowButton()
                setupUserInfo(data)
            }.onFailure {
                Logger3.e("UserCenterFragment", "getUserInfo failed: ${it.message}")
                if (refresh) _binding?.loadingLayout?.let { LoadingLayout.showError(it) }
            }
        }
    }

    /**
     * Join or leave the shown institution, or follow or unfollow the shown user
     * (ProfileActionClickListener kind 20 and the follow button): action 2 leaves, 3 joins, 4
     * unfollows, 5 follows. The result goes through PayStatsCollector kinds 1 to 4, which update
     * userInfo and the buttons.
     */
    suspend fun loadInstitutionCoroutine(unused: Any?, action: Int) {
        val model = ViewModelProvider(this)[PostViewModel2::class.java]
        val targetId = userInfo?.user_id ?: userId
        runCatching {
            when (action) {
                2 -> { model.exitInstitution(targetId); PayStatsCollector(this, 1).emit(Unit) }
                3 -> { model.joinInstitution(targetId); PayStatsCollector(this, 2).emit(Unit) }
                4 -> PayStatsCollector(this, 3).emit(model.unfollowUser(targetId))
                else -> PayStatsCollector(this, 4).emit(model.followUser(targetId))
            }
        }.onFailure {
            if (it is CancellationException) throw it
            Logger3.e("UserCenterFragment", "relation action $action failed: ${it.message}")
            ToastHelper.showToast(0, it.message)
        }
    }

    /**
     * Called after a follow or unfollow went through (PayStatsCollector kinds 3 and 4): the fan
     * counts in the header change with it, so the profile is loaded again.
     */
    fun refreshRelationship() {
        fetchUserInfo(false)
    }

    /**
     * The background image uploaded by UploadCallback becomes the profile's background_image; the
     * profile is then loaded again to show it. A refused change shows the server's message.
     */
    suspend fun updateUserInfo(url: String?) {
        runCatching {
            userCenterViewModel?.updateProfile(backgroundImage = url ?: "")
        }.onSuccess {
            hideLoading()
            fetchUserInfo(false)
        }.onFailure {
            hideLoading()
            Logger3.e("UserCenterFragment", "update background failed: ${it.message}")
            ToastHelper.showToast(0, it.message)
        }
    }

    //更新关注按钮状态
    fun updateFollowButton() {
        // "following" and "friend" both produce the selected state with the stroked drawable and
        // grey text and differ only in their label. Any other status, including null, shows the
        // unselected follow state.
        if (TextUtils.equals(userInfo?.relationship_status, "following")) {
            getToolbarBinding()?.tvStart?.text = context?.getString(R.string.followed)
            getToolbarBinding()?.tvStart?.isSelected = true
            getToolbarBinding()?.tvStart?.background =
                requireActivity().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp)

            getToolbarBinding()?.tvStart?.setTextColor(resources.getColor(R.color.color_92949b, null))

        } else if (TextUtils.equals(userInfo?.relationship_status, "friend")) {
            getToolbarBinding()?.tvStart?.text = context?.getString(R.string.follow_mutual)
            getToolbarBinding()?.tvStart?.isSelected = true
            getToolbarBinding()?.tvStart?.background =
                requireActivity().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp)
            getToolbarBinding()?.tvStart?.setTextColor(resources.getColor(R.color.color_92949b, null))
        } else {
            getToolbarBinding()?.tvStart?.text = context?.getString(R.string.follow)
            getToolbarBinding()?.tvStart?.isSelected = false
            getToolbarBinding()?.tvStart?.background =
                requireActivity().getDrawable(R.drawable.shape_rectangle_ce4126_bg_13dp)
            getToolbarBinding()?.tvStart?.setTextColor(resources.getColor(R.color.color_white, null))
        }
    }

    /**
     * The adapter is cleared before the base teardown, so the pager stops holding the page list
     * that initView built.
     */
    override fun onDestroyView() {
        _binding?.viewPager2?.adapter = null
        super.onDestroyView()
    }

    // 回到前台时更新状态
    override fun onResume() {
        // Window appearance belongs to the whole activity, so the transparent status bar and icon
        // colours are set again on every resume rather than once.
        super.onResume()

        val binding = _binding
        if (binding != null) {
            val topView = binding.topView
            val currentActivity = requireActivity()
            SystemBarUtils.setTransparentStatusBar(currentActivity)
            //状态栏使用浅色图标
            WindowCompat.getInsetsController(currentActivity.window, currentActivity.window.decorView).apply {
                isAppearanceLightStatusBars = false
            }
            //导航栏使用深色图标
            WindowCompat.getInsetsController(currentActivity.window, currentActivity.window.decorView).apply {
                isAppearanceLightNavigationBars = true
            }

            // Padding topView by the status bar height keeps its content below the transparent
            // status bar. Example: a 24px top inset gives a 24px top padding.
            SystemBarUtils.hideStatusBarBackground(topView)

            //topView根据状态栏高度设置padding
            ViewCompat.setOnApplyWindowInsetsListener(topView) { view, insets ->
                val statusBarInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                )

                // 设置顶部 padding
                view.updatePadding(top = statusBarInsets.top)
                // The insets are returned unchanged, so they are not consumed and child views
                // still receive them.
                insets
            }

            // Requests a new insets pass so the listener runs now, instead of waiting for the next
            // system inset change.
            ViewCompat.requestApplyInsets(topView)
        }

        // Passes false as the refresh flag, unlike the initial load in initData.
        fetchUserInfo(false)
        if (!TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
            // On another user's page showPayStatus only hides the pay container and resizes the
            // header; the early return skips the own-page work below.
            showPayStatus()
            return
        }

        lifecycleScope.launch {
            // The own page reloads the pay status (/api/v1/pay/stats); PayStatsCollector kind 0
            // stores it in the account and shows it.
            runCatching { ApiClientProvider(5).service.fetchPayStats() }
                .onSuccess { PayStatsCollector(this@UserCenterFragment, 0).emit(it) }
        }
    }

    // 根据条件动态显示或隐藏按钮
    fun updateAddInstitutionButton() {

        // All three conditions must hold: the profile's role is exactly "institution", the profile
        // is not the viewer's own, and the viewer's role is exactly "student". The comparisons are
        // case-sensitive. This method only ever makes the button visible and never hides it.
        if (userInfo?.role.equals("institution", ignoreCase = false) &&
            !TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userInfo?.user_id) &&
            TacAccountManager.currentAccount?.user?.role.equals("student", ignoreCase = false)
        ) {
            getToolbarBinding()?.ivAddInstitution?.visibility = View.VISIBLE
            // Example: a student viewing an institution with institution_join 0 sees the add label
            // on the first drawable; any other value shows the already-joined label.
            if (userInfo?.institution_join == 0) {
                getToolbarBinding()?.ivAddInstitution?.background =
                    requireActivity().getDrawable(R.drawable.shape_rectangle_ff9000_bg_14dp)
                getToolbarBinding()?.ivAddInstitution?.text = getString(R.string.add_institution)
            } else {
                getToolbarBinding()?.ivAddInstitution?.background =
                    requireActivity().getDrawable(R.drawable.shape_rectangle_1a0068a4_bg_14dp)
                getToolbarBinding()?.ivAddInstitution?.text = getString(R.string.is_add)
            }
        }
    }

    fun setupUserInfo(userInfo: UserInfoBean) {

        // Stored before any view work, so it is kept even when no binding exists and the apply
        // block below is skipped.
        this.userInfo = userInfo

        _binding?.apply {
            if (!userInfo.background_image.isNullOrEmpty()) {
                val backgroundImage = userInfo.background_image
                if (!backgroundImage.isNullOrEmpty()) {
                    // Only a non-empty URL replaces the stored value and reloads ivBackground; an
                    // empty one keeps the current image.
                    backgroundImageUrl = backgroundImage
                    Logger3.i("UserCenterFragment",
                        "setupUserInfo backgroundImageUrl: $backgroundImage"
                    )
                    AppStorageInitializer.loadImage(
                        this.ivBackground,
                        backgroundImage,
                        ImageLoadOptions(null, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null),
                        false
                    )
                }
            }

            //显示头像
            Logger3.i("UserCenterFragment", "user avatar: ${userInfo.avatar}")
            // A null or empty avatar leaves both images as they were. Otherwise the same URL is
            // loaded into the header avatar and the toolbar avatar, tagged separately in the log.
            if (!userInfo.avatar.isNullOrEmpty()) {
                _binding?.includedLayout?.ivAvatar?.let {
                    loadAvatar(it, userInfo.avatar!!, "mainAvatar")
                }
                getToolbarBinding()?.headerAvatar?.let {
                    loadAvatar(it, userInfo.avatar!!, "headerAvatar")
                }
            }

            //昵称
            _binding?.includedLayout?.tvNickName?.text = userInfo.nickname ?: ""
            //个性签名
            _binding?.includedLayout?.tvSignature?.text = userInfo.signature ?: ""

            Logger3.i("UserCenterFragment", "user role: ${userInfo.role}")
            //是否为institution
            if (userInfo.role.equals("institution", ignoreCase = false)) {
                // Institution profiles show the satisfaction and consultation block and hide
                // school details. All other roles take the else branch.
                _binding?.includedLayout?.llInstitution?.visibility = View.VISIBLE
                //仅企业认证时显示机构标签，隐藏性别
                if (userInfo.verify_type == "ENT_ONLY") {
                    _binding?.includedLayout?.tvInstitutionTag?.visibility = View.VISIBLE
                    getToolbarBinding()?.ivTagToolbar?.visibility = View.VISIBLE
                    _binding?.includedLayout?.ivGender?.visibility = View.GONE
                } else {
                    // INVISIBLE keeps the tag's space in the header layout, while the toolbar tag
                    // is removed entirely with GONE.
                    _binding?.includedLayout?.tvInstitutionTag?.visibility = View.INVISIBLE
                    getToolbarBinding()?.ivTagToolbar?.visibility = View.GONE

                    _binding?.includedLayout?.ivGender?.visibility = View.VISIBLE
                    //性别
                    if (userInfo.gender == 1) {
                        _binding?.includedLayout?.ivGender?.setImageResource(R.mipmap.icon_mine_male)
                    } else {
                        _binding?.includedLayout?.ivGender?.setImageResource(R.mipmap.icon_mine_female)
                    }
                }

                // Example: a csat of 95 renders as "95%" followed by the localized satisfied
                // label.
                val satisfactionText = "${userInfo.csat}% ${getString(R.string.usercent_satisfied)}"
                _binding?.includedLayout?.tvSatisfaction?.text = satisfactionText

                // Example: a consult_count of 12 renders as "12" followed by the localized
                // consulted label.
                val travelText =
                    "${userInfo.consult_count} ${getString(R.string.usercent_consulted)}"
                _binding?.includedLayout?.tvAsk?.text = travelText

                //隐藏学制与学校
                _binding?.includedLayout?.tvSystem?.visibility = View.GONE
                _binding?.includedLayout?.tvSchool?.visibility = View.GONE
            } else {
                // Non-institution profiles hide the institution block and tags and show gender,
                // school system and school instead.
                getToolbarBinding()?.ivTagToolbar?.visibility = View.GONE

                _binding?.includedLayout?.llInstitution?.visibility = View.GONE
                _binding?.includedLayout?.tvInstitutionTag?.visibility = View.GONE
                //性别
                if (userInfo.gender == 1) {
                    _binding?.includedLayout?.ivGender?.setImageResource(R.mipmap.icon_mine_male)
                } else {
                    _binding?.includedLayout?.ivGender?.setImageResource(R.mipmap.icon_mine_female)
                }

                val schoolSystemName = userInfo.system?.name ?: ""
                // Both an entry year above 0 and a non-blank system name are needed. Example: 2021
                // with name "IB" shows "2021 · IB"; an entry_year of 0 hides the view and clears
                // its text.
                if (userInfo.entry_year > 0 && schoolSystemName.isNotBlank()) {
                    _binding?.includedLayout?.tvSystem?.visibility = View.VISIBLE
                    _binding?.includedLayout?.tvSystem?.text =
                        "${userInfo.entry_year} · $schoolSystemName"
                } else {
                    _binding?.includedLayout?.tvSystem?.visibility = View.GONE
                    _binding?.includedLayout?.tvSystem?.text = ""
                }

                // The language check picks cn_name or en_name. A missing school or a null name
                // becomes an empty string, which hides tvSchool.
                val schoolCname = (if (LogTags.isZh("zh")) {
                    userInfo.school?.cn_name
                } else {
                    userInfo.school?.en_name
                }) ?: ""

                if (schoolCname.isNotBlank()) {
                    _binding?.includedLayout?.tvSchool?.visibility = View.VISIBLE
                    _binding?.includedLayout?.tvSchool?.text = schoolCname
                } else {
                    _binding?.includedLayout?.tvSchool?.visibility = View.GONE
                    _binding?.includedLayout?.tvSchool?.text = ""
                }
            }

            // If count is null, each safe call yields null and toString renders it as the text
            // "null".
            val count = userInfo.count

            _binding?.includedLayout?.tvStartCount?.text =
                count?.follow_count.toString()
            _binding?.includedLayout?.tvFansCount?.text =
                count?.fan_count.toString()
            _binding?.includedLayout?.tvGetThumbsUpCount?.text =
                count?.post_like_count.toString()

        }

        //调整头部尺寸
        updateHeaderHeight()
    }

    // 根据角色显示不同的payStatus UI
    fun showPayStatus() {

        // Returns before changing anything when there is no binding, so neither the panels nor the
        // header height are touched.
        val payStatus = _binding?.includedLayout ?: return

        val isCurrentUser =
            TacAccountManager.isCurrentUser(userId)

        // All three role panels are hidden first, so at most one of them is visible after the role
        // branch below, however many times this method runs.
        if (isCurrentUser) {
            payStatus.flPayContainer.visibility = View.VISIBLE
            payStatus.layoutPayStudent.root.visibility = View.GONE
            payStatus.layoutPaySchool.root.visibility = View.GONE
            payStatus.layoutPayParent.llParentTranslate.visibility = View.GONE
        } else {
            // Another user's page never shows pay status. Only the header is resized, because the
            // container's visibility changed.
            payStatus.flPayContainer.visibility = View.GONE
            updateHeaderHeight()
            return
        }

        // Reads the signed-in account's pay data rather than the profile's, which matches because
        // only the own page gets this far.
        val payStatusData = TacAccountManager.currentAccount?.payStatus

        Logger3.i("UserCenterFragment",
            "showPayStatus role student=${TacAccountManager.isStudent()} " +
                    "teacherOrInstitution=${TacAccountManager.isTeacher()} " +
                    "parent=${TacAccountManager.isParent()} " +
                    "payStatsData=$payStatusData"
        )

        // The first matching role wins, in the order student, teacher, parent. If none match,
        // every panel stays hidden, but the header is still resized at the end.
        when {
            TacAccountManager.isStudent() -> {
                payStatus.layoutPayStudent.root.visibility = View.VISIBLE

                // Without pay data the date views keep their current content, but the click
                // handlers below are still attached.
                payStatusData?.let { data ->
                    // 设置Combo有效期
                    AppUtils2.bindExpiryDate(
                        payStatus.layoutPayStudent.tvStudentPaperDate,
                        data.date_cpaper,
                        data.current_time,
                        payStatus.layoutPayStudent.ivCrownCombo
                    )
                    // 设置翻译有效期
                    AppUtils2.bindExpiryDate(
                        payStatus.layoutPayStudent.tvStudentTranslateDate,
                        data.date_translate,
                        data.current_time,
                        payStatus.layoutPayStudent.ivCrownTranslate
                    )
                }

                // Combo区域点击
                AppCommonUtils.setScaleClickListener(
                    payStatus.layoutPayStudent.llStudentCombo,
                    scale = 0.97f
                ) {
                    ProfileActionClickListener(this, 9).onClick(it)
                }

                // 翻译区域点击
                AppCommonUtils.setScaleClickListener(
                    payStatus.layoutPayStudent.llStudentTranslate,
                    scale = 0.97f
                ) {
                    ProfileActionClickListener(this, 10).onClick(it)
                }
            }

            // The log above labels this check teacherOrInstitution; this branch shows the school
            // panel with counts and the combo expiry date.
            TacAccountManager.isTeacher() -> {
                payStatus.layoutPaySchool.root.visibility = View.VISIBLE

                payStatusData?.let { data ->
                    // 更新统计数据
                    payStatus.layoutPaySchool.tvFirstSendCount.text = data.first_send_count.toString()   // 首发数
                    payStatus.layoutPaySchool.tvFirstReplyCount.text = data.first_reply_count.toString() // 首复数
                    payStatus.layoutPaySchool.tvThreadCount.text = data.thread_count.toString()          // 跟帖数

                    // 任一统计大于0时点亮王冠图标
                    payStatus.layoutPaySchool.ivCrownMessages.setImageResource(
                        if (data.first_send_count > 0 || data.first_reply_count > 0 || data.thread_count > 0)
                            R.mipmap.icon_user_center_crown_enable
                        else
                            R.mipmap.icon_user_center_crown_disable
                    )

                    // Combo有效期
                    AppUtils2.bindExpiryDate(
                        payStatus.layoutPaySchool.tvComboPaper,
                        data.date_cpaper,
                        data.current_time,
                        payStatus.layoutPaySchool.ivCrownCombo
                    )
                }

                // Combo区域点击
                AppCommonUtils.setScaleClickListener(
                    payStatus.layoutPaySchool.llInstitutionCombo,
                    scale = 0.98f
                ) {
                    ProfileActionClickListener(this, 12).onClick(it)
                }

                // Messages区域点击
                AppCommonUtils.setScaleClickListener(
                    payStatus.layoutPaySchool.llMessagesCredits,
                    scale = 0.97f
                ) {
                    ProfileActionClickListener(this, 11).onClick(it)
                }
            }

            TacAccountManager.isParent() -> {
                payStatus.layoutPayParent.llParentTranslate.visibility = View.VISIBLE

                // Parents have no crown view, so null is passed in its place.
                payStatusData?.let { data ->
                    AppUtils2.bindExpiryDate(
                        payStatus.layoutPayParent.tvParentTranslateDate,
                        data.date_translate,
                        data.current_time,
                        null
                    )
                }

                // 为Parent区域添加点击动画效果
                AppCommonUtils.setScaleClickListener(
                    payStatus.layoutPayParent.root,
                    scale = 0.97f
                ) {
                    ProfileActionClickListener(this, 13).onClick(it)
                }
            }
        }

        // Any panel may have changed height, so the header is resized last.
        updateHeaderHeight()
    }

    //宫格设置
    private class TabTitleAdapter(
        private val tabTitles: ArrayList<String>,
        private val instance: UserCenterFragment
    ) : CommonNavigatorAdapter() {
        /**
         * Tab count comes from the titles, so it must equal the number of fragments given to the
         * pager in initView.
         */
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView {
            // Each tab title is built fresh for its index, using 16sp text with separate normal
            // and selected colours.
            return ScaleTransitionPagerTitleView(context).apply {

                // 设置文字内容
                text = tabTitles[index]

                // 设置文字大小
                textSize = 16f

                // 设置文字颜色
                normalColor = ContextCompat.getColor(context, R.color.color_92949b)
                selectedColor = ContextCompat.getColor(context, R.color.color_000000)

                // 添加点击事件
                setOnClickListener {
                    // Tapping a title moves the pager; bindNavigator in initView keeps the
                    // indicator in step with page changes.
                    instance._binding?.viewPager2?.currentItem = index
                }
            }
        }

        /**
         * MM_MATCH_TEXT makes the line as wide as the tab text. All sizes are given in dp and
         * converted to pixels for the current context.
         */
        override fun getIndicator(context: Context?): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // 设置指示器模式
                mode = LinePagerIndicator.MM_MATCH_TEXT

                // 设置宽度自适应文字
                setLineWidth(
                    UIUtil.dip2px(
                        context,
                        14.0
                    ).toFloat()
                ) // 最小宽度（当不是match_text时有效）
                setLineHeight(
                    UIUtil.dip2px(
                        context,
                        8.0
                    ).toFloat()
                )                         // 线条高度
                setYOffset(UIUtil.dip2px(context, 5.0).toFloat())
                roundRadius =
                    UIUtil.dip2px(
                        context,
                        1.5
                    )
                    .toFloat()                               // 圆角半径
                setColors(ContextCompat.getColor(context!!, R.color.color_ce4126))                         // 线条颜色
            }
        }
    }

    //获取头像
    companion object {
        /**
         * 通用的头像加载函数
         * @param imageView 目标ImageView
         * @param avatarUrl 头像URL
         * @param tag 日志标签
         */
        fun loadAvatar(imageView: ImageView, avatarUrl: String, tag: String) {
            // Lives in the companion object, so it can be called without a fragment instance. The
            // tag only identifies which image is loading, in the log and in AvatarLoadListener.
            Logger3.i("UserCenterFragment", "loadAvatar $tag: $avatarUrl")
            // Uses the DEFAULT image loader with a small placeholder shown until the URL finishes
            // loading.
            ImageLoaders.getImageLoader(ImageLoaderType.DEFAULT).load(
                imageView,
                avatarUrl,
                ImageLoadOptions(
                    R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null,
                    onError = AvatarLoadListener(
                        tag,
                        avatarUrl
                    )
                )
            )
        }
    }

    /**
     * Does nothing if the toolbar binding is absent, if the role is not exactly "parent", or if
     * ivAddChild is not visible. Otherwise it picks the drawable based on whether the account has
     * student relations.
     */
    fun updateParentTranslateBackground() {
        val ivAddChild: TextView? = getToolbarBinding()?.ivAddChild
        if (ivAddChild == null) return

        // 仅当身份是 parent 且可见时才应用
        if (TacAccountManager.currentAccount?.user?.role.equals("parent", ignoreCase = false) &&
            ivAddChild.visibility == View.VISIBLE
        ) {
            // A null relation list counts as empty, so it selects the second drawable, the same as
            // an empty list.
            val hasRelations = !TacAccountManager.currentAccount?.user?.student_relations.isNullOrEmpty()
            val backgroundRes = if (hasRelations) {
                R.drawable.shape_rectangle_1affffff_bg_13dp_stroke_1dp
            } else {
                R.drawable.shape_rectangle_ff9000_bg_13dp
            }
            ivAddChild.background = requireContext().getDrawable(backgroundRes)

        }
    }

    private fun updateHeaderHeight() {
        // The binding is captured now, so the posted block resizes these views even if _binding
        // changes before it runs.
        val currentBinding = _binding ?: return

        // 延迟更新以确保布局完成
        currentBinding.rlHeaderBackground.post {
            // 使用实际测量的高度
            val height = (currentBinding.topView.height * 0.6).toInt()
            val params = currentBinding.rlHeaderBackground.layoutParams
            params.height = height * 2
            currentBinding.rlHeaderBackground.layoutParams = params
        }

    }

}
