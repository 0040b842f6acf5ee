/*
 * Hosts the signed-in (or guest) main screen: a bottom TacLayout tab bar over a main_content
 * container whose tab fragments depend on the user's role. applyRole removes the previous tab
 * fragments, builds a new fragment list for the role and installs a matching navigator.
 * showFragment then hides every tab fragment and adds or shows the chosen one, so list positions
 * double as tab positions. The fragments list, currentTabIndex, currentFragment, role and
 * parentHomeRelations are shared by these steps, and the tab helpers return early until applyRole
 * has set fragments. onNewIntent rebuilds the tabs when the role extra changes, and onResume
 * re-reads a parent's children to rebuild the parent home tab.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding
import com.renvenia.base_library.widget.tablayout.tac.TacLayout
import com.hyphenate.easeui.NavigatorProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.ActivityMainBinding
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.ChatNavigator
import unnamed.Closeables
import unnamed.ConversationListFragment
import unnamed.DefaultTabAdapter
import unnamed.DiscoverFragment
import unnamed.InstitutionHomeFragment
import unnamed.IntentHandler
import unnamed.LogUtils
import unnamed.Logger3
import unnamed.MainViewModelCollector
import unnamed.fetchAdList
import unnamed.loginImClient
import unnamed.PagedResourceViewModel
import unnamed.ParentFragment
import unnamed.ParentNotBindChildFragment
import unnamed.PaymentPollViewModel
import unnamed.RankFragment
import unnamed.RefreshNotifier
import unnamed.StudentExamFragment
import unnamed.StudyCenterFragment
import unnamed.TabEntity
import unnamed.SystemBarUtils
import unnamed.TacAccountManager
import unnamed.TacNavigator
import unnamed.ToastHelper
import unnamed.UserCenterFragment
import unnamed.UserRole
import unnamed.UserViewModel
import unnamed.UserViewModelOwner
import unnamed.ViewBindingUtils
import unnamed.requestApplyInsetsWhenAttached

/**
 * getViewBinding always returns an ActivityMainBinding or throws, which is why binding is cast to
 * ActivityMainBinding wherever the tab layout or root view is needed.
 */
class MainActivity :
    BaseActivity<ViewBinding>()
{

    /**
     * Created in initViewModels and null before it; exposed read-only as messageViewModel.
     */
    private var tabViewModel: PagedResourceViewModel? = null
    /**
     * Read by refreshParentData; while it is null the relations read there come out as an empty
     * list.
     */
    var userViewModel: UserViewModel? = null
    /**
     * Created in initViewModels and exposed read-only as payViewModel.
     */
    private var parentViewModel: PaymentPollViewModel? = null

    /**
     * The pay view model (the parent tab's payment state).
     */
    val payViewModel: PaymentPollViewModel?
        get() = parentViewModel

    /**
     * The view model of the inbox (conversation list) state.
     */
    val messageViewModel: PagedResourceViewModel?
        get() = tabViewModel
    /**
     * Assigned in initViewModels; onDestroy checks isInitialized, so an activity destroyed before
     * that call skips the dialog cleanup.
     */
    private lateinit var upgradeManager: UserViewModelOwner
    /**
     * Position i here is tab i of the bar: selectTab passes the same index to both the tab layout
     * and showFragment. It is replaced by applyRole and, on restore, by the instances
     * FragmentManager recreated.
     */
    lateinit var fragments: List<Fragment>
    /**
     * Cleared by applyRole and set only by showFragment once its transaction has run.
     */
    var currentFragment: Fragment? = null
    /**
     * Compared with the incoming role extra in onNewIntent; stays STUDENT until applyRole sets it,
     * and unknown role strings map to NOT_LOGIN.
     */
    private var role: UserRole = UserRole.STUDENT

    /** The parent's children (relation id and status) the parent's home tab was built with. */
    private var parentHomeRelations: List<Pair<Int, Int>> = emptyList()
    /**
     * Checks main_content first and then tacLayout, and missingId tracks which one failed. For
     * example, a layout with main_content but no tacLayout throws naming tacLayout.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_main, null, false)
        var missingId = R.id.main_content
        if (ViewBindingUtils.findChildViewById(R.id.main_content, view) != null) {
            missingId = R.id.tacLayout
            val tabLayout = ViewBindingUtils.findChildViewById(R.id.tacLayout, view) as TacLayout?
            if (tabLayout != null) {
                // The root view is cast to FrameLayout, so a different root type in activity_main
                // would throw ClassCastException here.
                return ActivityMainBinding(view as FrameLayout, tabLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Position 0 is the home fragment in every role's list built by applyRole.
         */
        const val DEFAULT_TAB_INDEX: Int = 0

        /**
         * Opens the main screen for role ("not_login", "student", "parent" or "institution"),
         * reusing a running one (which then switches to the role in onNewIntent).
         */
        @JvmStatic
        fun start(activity: Activity, role: String) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("role", role)
            // With CLEAR_TOP plus SINGLE_TOP, activities above an existing MainActivity are
            // finished and that instance receives the intent in onNewIntent instead of being
            // recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    /**
     * Saved and restored under the "current_tab" key.
     */
    private var currentTabIndex = 0

    override fun initListener() {
        // Push and route extras of the launching intent are handled here; onNewIntent handles the
        // ones on later intents.
        IntentHandler.handlePushIntent(this@MainActivity, intent) { switchToFirstTab() }
        IntentHandler.handleRouteIntent(this@MainActivity, intent) { refreshParentHomeTab() }
        // The callbacks are stored in objects that can outlive this activity, so they hold it
        // weakly and skip the refresh once it is destroyed.
        val activityRef = WeakReference(this@MainActivity)
        RefreshNotifier.callback = { activityRef.get()?.takeIf { !it.isDestroyed }?.refreshParentHomeTab() }
        val chatNavigator = ChatNavigator()
        chatNavigator.callback = { activityRef.get()?.takeIf { !it.isDestroyed }?.refreshParentHomeTab() }
        NavigatorProvider.setNavigator(chatNavigator)
    }

    override fun initView() {
        val extra = intent
        // A missing extra gives null, which applyRole treats as a guest (NOT_LOGIN).
        val role = extra.getStringExtra("role")

        applyRole(role)

        if (role == UserRole.PARENT.value) {
            // Parent data is loaded after the tabs are built, so the home fragment chosen in
            // applyRole reflects the relations known at this point.
            TacAccountManager.loadParentData(this@MainActivity)
        }
    }

    private var lastBackPressTime = 0L
    override fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        // The first press always shows the toast, since lastBackPressTime starts at 0. Example: a
        // press at t=10000 ms toasts, and a second at 11500 ms (1500 ≤ 2000) finishes. A second
        // press at 12001 ms toasts again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime
            ToastHelper.showToast(0, getString(R.string.press_login_out))
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The destroyed flag is set before super.onDestroy; initViewModels reads the same flag
        // before launching the update check.
        if (::upgradeManager.isInitialized && !upgradeManager.destroyed) {
            upgradeManager.destroyed = true
            val dlg = upgradeManager.dialog
            // A dialog still showing when its activity goes away leaks its window, so it is
            // dismissed here and the reference dropped.
            if (dlg != null && dlg.isShowing) {
                dlg.dismiss()
            }
            upgradeManager.dialog = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of getIntent, for example in initViewModels, see this intent's extras rather
        // than the launching one's.
        setIntent(intent) // 更新intent
        // ① 处理角色切换（登录/退出场景，角色参数可能发生变化）
        val newRole = intent.getStringExtra("role")
        LogUtils.i("MainActivity", "onNewIntent: newRole=${newRole}, currentMode=${this@MainActivity.role.value}")
        // A null or empty role, or the same role, keeps the current tabs. For example, current
        // STUDENT with newRole "parent" rebuilds the tabs, shows tab 0 and loads parent data.
        if (!newRole.isNullOrEmpty() && newRole != role.value) {
            applyRole(newRole)
            switchToFirstTab()
            if (newRole == UserRole.PARENT.value) {
                TacAccountManager.loadParentData(this@MainActivity)
            }
        }

        // ② 登录态下：IM 连接 + 数据拉取
        if (TacAccountManager.isLoggedIn()) {
            // newRole may be null here even when signed in.
            TacAccountManager.loginImClient(this@MainActivity, newRole)

            // Each signed-in onNewIntent launches another coroutine in the lifecycle scope; the
            // scope cancels them when the lifecycle is destroyed.
            lifecycle.coroutineScope.launch {
                startMainViewModelCollector()
            }
        }

        // ③ 处理 intent 携带的跳转参数
        IntentHandler.handlePushIntent(this@MainActivity, intent) { switchToFirstTab() }
        // These run after any role rebuild, so callbacks such as switchToFirstTab act on the new
        // role's fragments.
        IntentHandler.handleRouteIntent(this@MainActivity, intent) { refreshParentHomeTab() }
    }

    // ===== onRestoreInstanceState =====
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The current value is the fallback when the key is absent; only the index is restored
        // here, and no tab is switched.
        currentTabIndex =
            savedInstanceState.getInt("current_tab", currentTabIndex)
        LogUtils.i("MainActivity", "onRestoreInstanceState currentTabIndex: $currentTabIndex")
    }

    // ===== 生命周期 =====
    override fun onResume() {
        super.onResume()

        // 已登录且有用户 id 时刷新家长数据
        if (TacAccountManager.isLoggedIn()) {
            // Back from a chat: the inbox tab's badge follows the messages read there.
            lifecycle.coroutineScope.launch { startMainViewModelCollector() }
            // An empty id skips the relation refresh, while the collector above is still launched.
            val userId = TacAccountManager.getCurrentUserId()
            if (userId.isNotEmpty()) {
                lifecycle.coroutineScope.launch {
                    refreshParentData(userId)
                }
            }
        }
    }

    // ===== onSaveInstanceState =====
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.i("MainActivity", "onSaveInstanceState currentTabIndex: $currentTabIndex")
        // initViewModels reads the same key to choose the tab shown after recreation.
        outState.putInt("current_tab", currentTabIndex)
    }

    /**
     * Removes the old tab fragments, then builds the role's fragment list and tab bar. A null or
     * unrecognised role falls through to the guest set, but the raw string is still passed on to
     * setupNavigator and DefaultTabAdapter.
     */
    fun applyRole(role: String?) {
        LogUtils.i("MainActivity", "applyRole : $role")
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        var hasChanges = false
        // 清理所有已存在的tab fragment
        if (::fragments.isInitialized) {
            fragments.forEach { fragment ->
                if (fragment.isAdded) {
                    transaction.remove(fragment)
                    hasChanges = true
                }
            }
        }
        // 同时清理可能通过其他方式添加的fragment
        fragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded && fragment.id == R.id.main_content) {
                transaction.remove(fragment)
                hasChanges = true
            }
        }
        // 只有在有变化时才提交事务
        if (hasChanges) {
            // Removal completes synchronously before the new fragments are added by showFragment.
            // The state-loss variant does not throw if this runs after onSaveInstanceState.
            transaction.commitNowAllowingStateLoss()
        }
        // Set again by the next showFragment.
        currentFragment = null

        when (role) {
            UserRole.NOT_LOGIN.value -> {
                this.fragments = Closeables.emptyFragments()
                this.role = UserRole.NOT_LOGIN
                setupNavigator(role, Closeables.defaultTabs(this@MainActivity))
            }
            UserRole.STUDENT.value -> {
                // Five fragments of distinct classes, so the class-name tags used by showFragment
                // are unique within the list.
                this.fragments = listOf(
                    StudyCenterFragment(),
                    DiscoverFragment(),
                    StudentExamFragment(),
                    RankFragment(),
                    ConversationListFragment(),
                )
                this.role = UserRole.STUDENT
                setupNavigator(role, Closeables.defaultTabs(this@MainActivity))
            }
            UserRole.PARENT.value -> { // Parent
                val currentUser = TacAccountManager.currentAccount?.user
                LogUtils.i("TabEntityConfig",
                    "buildParentFragments relations: ${currentUser?.student_relations?.toString()
                        ?: "null"}")

                // Null or empty relations select the unbound-child home page; otherwise the
                // regular parent home is used.
                val homeFragment = if (TacAccountManager.currentAccount?.user?.student_relations.isNullOrEmpty()) {
                    ParentNotBindChildFragment()
                } else {
                    ParentFragment()
                }
                // Snapshot of (relation_id, status) pairs compared by refreshParentData. For
                // example, built with [(12,1)] while the server returns [(12,1),(15,0)] makes the
                // lists differ and triggers a rebuild.
                parentHomeRelations = currentUser?.student_relations.orEmpty().map { it.relation_id to it.status }

                val rankFragment = RankFragment()
                val discoverFragment = DiscoverFragment()
                val conversationFragment = ConversationListFragment()
                val profileFragment =
                    UserCenterFragment().apply {
                        // A missing user id is passed to the profile page as an empty string.
                        val uid = currentUser?.user_id ?: ""
                        arguments = Bundle().apply { putString("userId", uid) }
                    }
                // The order must match the TabEntity list below: the first entity (tab_progress)
                // pairs with homeFragment, and the last (tab_profile) with profileFragment.
                this.fragments = listOf(
                    homeFragment,
                    rankFragment,
                    discoverFragment,
                    conversationFragment,
                    profileFragment
                )

                this.role =
                    UserRole.PARENT

                // Each entity uses the same image for normal and selected states, so only the
                // title colour marks the selected tab.
                setupNavigator(role,
                    listOf(TabEntity().apply {
                            title = getString(R.string.tab_progress)
                            normalImage = R.mipmap.icon_tab_learning_center
                            selectedImage = R.mipmap.icon_tab_learning_center
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_rank)
                            normalImage = R.mipmap.icon_tab_ranking
                            selectedImage = R.mipmap.icon_tab_ranking
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_explore)
                            normalImage = R.mipmap.icon_tab_campus_circle
                            selectedImage = R.mipmap.icon_tab_campus_circle
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_inbox)
                            normalImage = R.mipmap.icon_tab_exam
                            selectedImage = R.mipmap.icon_tab_exam
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_profile)
                            normalImage = R.mipmap.icon_tab_message
                            selectedImage = R.mipmap.icon_tab_message
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        }))
            }
            UserRole.INSTITUTION.value -> { // Member
                // Same layout as the parent list with a different home page. parentHomeRelations
                // is left untouched, so it keeps any earlier parent snapshot.
                val helpFragment = InstitutionHomeFragment()
                val rankFragment = RankFragment()
                val discoverFragment = DiscoverFragment()
                val conversationFragment = ConversationListFragment()
                val user = TacAccountManager.currentAccount?.user
                val profileFragment =
                    UserCenterFragment().apply {
                        val uid = user?.user_id ?: ""
                        arguments = Bundle().apply { putString("userId", uid) }
                    }
                this.fragments = listOf(
                    helpFragment,
                    rankFragment,
                    discoverFragment,
                    conversationFragment,
                    profileFragment
                )
                this.role = UserRole.INSTITUTION

                setupNavigator(role,
                    listOf(TabEntity().apply {
                            title = getString(R.string.tab_trend)
                            normalImage = R.mipmap.icon_tab_learning_center
                            selectedImage = R.mipmap.icon_tab_learning_center
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_rank)
                            normalImage = R.mipmap.icon_tab_campus_circle
                            selectedImage = R.mipmap.icon_tab_campus_circle
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_explore)
                            normalImage = R.mipmap.icon_tab_exam
                            selectedImage = R.mipmap.icon_tab_exam
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_inbox)
                            normalImage = R.mipmap.icon_tab_ranking
                            selectedImage = R.mipmap.icon_tab_ranking
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        },
                        TabEntity().apply {
                            title = getString(R.string.tab_profile)
                            normalImage = R.mipmap.icon_tab_message
                            selectedImage = R.mipmap.icon_tab_message
                            normalColor = R.color.color_97979B
                            selectedColor = R.color.color_00376b
                        }))
            }
            else -> {
                // Unknown roles get the guest fragments and tabs, and role becomes NOT_LOGIN.
                this.fragments = Closeables.emptyFragments()
                this.role = UserRole.NOT_LOGIN
                setupNavigator(role, Closeables.defaultTabs(this@MainActivity))
            }
        }
    }

    fun setupNavigator(type: String?, tabs: List<TabEntity>) {
        // A new navigator is built on every call and replaces the one on the tab layout.
        // setTabBadgeVisible and restorePrimaryTab reach it through tabLayout.navigator.
        val navigator = TacNavigator(this@MainActivity)
        navigator.setAdapter(DefaultTabAdapter(tabs, type, this@MainActivity, navigator))
        (binding as ActivityMainBinding).tabLayout.setNavigator(navigator)
    }

    override fun setupStatusBar() {
        // Transparent status bar with dark icons (isAppearanceLightStatusBars = true) over the
        // white root background.
        SystemBarUtils.setTransparentStatusBar(this@MainActivity)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        //设置成白色,注意 XML 也要记得设置
        SystemBarUtils.applySystemBarBackgroundDefaults(
            (binding as ActivityMainBinding).rootView, colorRes = R.color.color_white)
        // Pads the tab bar by the navigation-bar inset while keeping its other paddings. For
        // example, a 48 px bar gives a bottom padding of 48. The insets are returned unconsumed,
        // so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener((binding as ActivityMainBinding).tabLayout) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            insets
        }
        (binding as ActivityMainBinding).tabLayout.requestApplyInsetsWhenAttached()
    }

    /**
     * Only switches to tab 0; it does not rebuild the fragments.
     */
    fun refreshParentHomeTab() {
        LogUtils.i("MainActivity", "refreshParentHomeTab.")
        switchToFirstTab()
    }

    /**
     * 设置会话列表所在 tab 的状态
     */
    fun setTabBadgeVisible(badgeVisible: Boolean) {
        val allFragments = fragments
        // Uses the first ConversationListFragment only. With none in the list (targetIndex stays
        // -1), nothing happens.
        var targetIndex = -1
        allFragments.forEachIndexed { index, fragment ->
            if (fragment is ConversationListFragment && targetIndex < 0) {
                targetIndex = index
            }
        }
        if (targetIndex >= 0) {
            (binding as ActivityMainBinding).tabLayout.navigator?.let { nav ->
                (nav as TacNavigator).setTabEnabled(targetIndex, badgeVisible)
            }
        }
    }

    /**
     * 隐藏 MainActivity 中所有属于 tab 集合的 Fragment，以及 R.id.main_content 中的 Fragment，
     * 然后显示目标 tab 。
     */
    fun showFragment(index: Int) {
        LogUtils.i("MainActivity", "switch fragment: $index")
        // A call before applyRole, or an index outside the list, does nothing.
        if (!::fragments.isInitialized) return
        val allFragments = fragments
        val targetFragment = allFragments.getOrNull(index) ?: return

        // 恢复显示状态栏背景（在 tab 页面时）
        SystemBarUtils.showStatusBarBackground((binding as ActivityMainBinding).rootView)

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // hideAllTabFragments
        LogUtils.i("MainActivity", "hideAllTabFragments.")
        // Tab fragments are added with their simple class name as tag (see the add below), so
        // matching tags catches the list's instances even outside main_content.
        val tabTags = allFragments.map { it.javaClass.simpleName }.toSet()
        fragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded && (fragment.id == R.id.main_content || fragment.tag in tabTags)) {
                transaction.hide(fragment)
                LogUtils.i("MainActivity", "hideAllTabFragments fragment=${fragment.javaClass.simpleName}")
                // Hidden tabs are capped at STARTED and only the target is set to RESUMED, so
                // exactly one tab fragment is resumed after the switch.
                transaction.setMaxLifecycle(fragment,
                    Lifecycle.State.STARTED)
            }
        }


        if (targetFragment.isAdded) {
            transaction.show(targetFragment)
        } else {
            // Adding with the class-name tag lets initViewModels find the recreated instance with
            // findFragmentByTag.
            transaction.add(R.id.main_content, targetFragment, targetFragment.javaClass.simpleName)
        }

        // 目标 Fragment 设回 RESUMED
        transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)

        transaction.commitAllowingStateLoss()

        // 同步执行，确保 show/hide 立即生效
        fragmentManager.executePendingTransactions()

        currentFragment = targetFragment
        currentTabIndex = index

        LogUtils.i("MainActivity", "switchFragment index=$index tag=${targetFragment.javaClass.simpleName}")

        // 切换到 Home(tab 0) 时异步处理
        if (index == 0 && TacAccountManager.isLoggedIn()) {
            // A missing user id becomes an empty string.
            val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
            lifecycle.coroutineScope.launch {
                commonCollectHomeDownloadKey(fragmentManager, userId)
            }
        }

    }

    fun switchToFirstTab() {
        // No-op before applyRole or with an empty fragment list.
        if (::fragments.isInitialized && fragments.isNotEmpty()) {
            LogUtils.i("MainActivity", "switchToFirstTab.")
            currentTabIndex = DEFAULT_TAB_INDEX
            (binding as ActivityMainBinding).tabLayout.setCurrentTab(DEFAULT_TAB_INDEX)
            showFragment(DEFAULT_TAB_INDEX)
        }
    }

    override fun initViewModels(savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        tabViewModel = ViewModelProvider(this)[PagedResourceViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        parentViewModel = ViewModelProvider(this)[PaymentPollViewModel::class.java]

        // 初始化升级检查管理器
        upgradeManager = UserViewModelOwner(this@MainActivity, { finish() }, lifecycle.coroutineScope)
        // configuration change restored path: fragments already added by system
        if (::fragments.isInitialized && fragments.isNotEmpty() && savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("current_tab", DEFAULT_TAB_INDEX)
            val mapped = fragments.map { fragment ->
                supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName)
                    ?: fragment
            }
            fragments = mapped
            currentFragment = mapped.getOrNull(currentTabIndex)
            // Clamps the index and syncs the tab bar before the fragment is shown.
            restorePrimaryTab()
            showFragment(currentTabIndex)
        } else {
            // normal launch path
            switchToFirstTab()
        }

        // 检查升级
        val manager = upgradeManager
        if (!manager.destroyed) {
            manager.scope.launch {
                manager.checkForUpdates()
            }
        }

        // 如果已登录，登录 IM 并收集数据
        if (TacAccountManager.isLoggedIn()) {
            // 登录 IM
            val role = intent.getStringExtra("role")
            TacAccountManager.loginImClient(this@MainActivity, role)

            // 收集 ViewModel 数据
            lifecycle.coroutineScope.launch {
                // Each collector runs in its own coroutine, so a long-running one does not hold up
                // the others.
                startMainViewModelCollector()
            }
            lifecycle.coroutineScope.launch {
                startUserViewModelCollector()
            }
            lifecycle.coroutineScope.launch {
                startParentViewModelCollector()
            }
            val scope = lifecycle.coroutineScope
            // A second sign-in check before the ad list is loaded.
            if (TacAccountManager.isLoggedIn()) {
                scope.launch {
                    startCollectAdContentFlow()
                }
            }
        }
    }

    /**
     * Collects the inbox state (unread badge of the conversation tab).
     */
    suspend fun startMainViewModelCollector() = coroutineScope {
        // coroutineScope returns only after the block and every child it launches have completed,
        // so the caller's coroutine stays active for that whole time.
        MainViewModelCollector(this@MainActivity, 1).invoke(this)
    }

    /**
     * Collects the signed-in user's profile updates.
     */
    suspend fun startUserViewModelCollector() = coroutineScope {
        MainViewModelCollector(this@MainActivity, 2).invoke(this)
    }

    /**
     * Collects the payment state.
     */
    suspend fun startParentViewModelCollector() = coroutineScope {
        MainViewModelCollector(this@MainActivity, 0).invoke(this)
    }

    /**
     * Loads the ad list shown between the posts.
     */
    suspend fun startCollectAdContentFlow() = coroutineScope {
        fetchAdList.invoke(this)
    }

    /**
     * A parent's children are re-read from the server (the user info) on resume and kept; when
     * they differ from the ones the home tab was built with, the home tab is built and shown
     * again, so a child bound or unlinked meanwhile shows up.
     */
    private suspend fun refreshParentData(userId: String) {
        // Non-parents return at once. A failed user-info request is logged and returns before
        // anything is synced or rebuilt.
        if (TacAccountManager.isParent()) {
            LogUtils.i("MainActivity", "refreshParentData userId: $userId")
            val relations = try {
                userViewModel?.getUserInfo()?.student_relations.orEmpty()
            } catch (e: Exception) {
                Logger3.e("MainActivity", "refreshParentData failed: ${e.message}")
                return
            }
            // Relations are synced before comparing, so applyRole below reads the current account
            // when it takes a new snapshot.
            TacAccountManager.syncStudentRelations(this, relations)
            // List equality is order-sensitive: [(1,0),(2,1)] against [(2,1),(1,0)] counts as a
            // change and rebuilds the tabs.
            if (relations.map { it.relation_id to it.status } != parentHomeRelations) {
                applyRole(UserRole.PARENT.value)
                refreshParentHomeTab()
            }
        }
    }

    /**
     * Runs when the home tab is shown to a signed-in user; the home page loads its own data, so
     * only the switch is recorded here.
     */
    private suspend fun commonCollectHomeDownloadKey(fragmentManager: FragmentManager, userId: String) {
        // Only logs the user id and the number of fragments FragmentManager holds.
        Logger3.i("MainActivity", "home tab shown for $userId, fragments=${fragmentManager.fragments.size}")
    }

    private fun selectTab(index: Int) {
        // Rejects -1, which callers pass when indexOfFirst finds no matching fragment, and any
        // other out-of-range index.
        if (!::fragments.isInitialized || index !in fragments.indices) return
        currentTabIndex = index
        (binding as ActivityMainBinding).tabLayout.setCurrentTab(index)
        showFragment(index)
    }

    /**
     * Shows the conversation (inbox) tab, e.g. after a push was tapped.
     */
    fun openMessageTab(fromPush: Boolean) {
        LogUtils.i("MainActivity", "openMessageTab fromPush: $fromPush")
        if (!::fragments.isInitialized) return
        // Roles without a ConversationListFragment give -1, which selectTab ignores; fromPush is
        // only logged.
        selectTab(fragments.indexOfFirst { it is ConversationListFragment })
    }

    /**
     * Shows the home tab.
     */
    fun selectHome() {
        switchToFirstTab()
    }

    /**
     * Shows the profile tab; roles without one (guest, student) open their user centre.
     */
    fun selectProfile() {
        if (!::fragments.isInitialized) return
        // A role whose list has no UserCenterFragment opens the user centre when signed in, and
        // does nothing for a signed-out guest.
        val index = fragments.indexOfFirst { it is UserCenterFragment }
        if (index >= 0) {
            selectTab(index)
        } else if (TacAccountManager.isLoggedIn()) {
            AppCommonUtils.openUserCenter(this, TacAccountManager.getCurrentUserId())
        }
    }

    /**
     * Shows the campus (discover) tab at its page pageIndex.
     */
    fun navigateToFindSecondaryPage(pageIndex: Int) {
        if (!::fragments.isInitialized) return
        // With no DiscoverFragment the index is -1 and selectTab does nothing.
        val index = fragments.indexOfFirst { it is DiscoverFragment }
        LogUtils.i("MainActivity", "navigateToFindSecondaryPage index: $index page: $pageIndex")
        selectTab(index)
    }

    /**
     * 校正 currentTabIndex 并刷新底部 tab
     */
    private fun restorePrimaryTab() {
        // Callers ensure fragments is non-empty; with an empty list the range 0..-1 would make
        // coerceIn throw. Example: a saved index 7 with five fragments becomes 4.
        currentTabIndex = currentTabIndex.coerceIn(
            0,
            fragments.size - 1
        )
        val index = currentTabIndex
        LogUtils.i("MainActivity", "restorePrimaryTab currentTabIndex: $index")
        val tabLayout = (binding as ActivityMainBinding).tabLayout
        LogUtils.i("TacLayout", "refreshCurrentTab index: $index")
        val navigator = tabLayout.navigator as? TacNavigator
        if (navigator != null) {
            LogUtils.i("TacNavigator", "refreshTabAt index: $index, currentIndex: ${navigator.currentIndex}")
            // A navigator already on the index is only refreshed; otherwise it is moved to the
            // index. A navigator that is not a TacNavigator is left as is.
            if (navigator.currentIndex == index) {
                navigator.notifyDataSetChanged()
            } else {
                navigator.onPageSelected(index)
            }
        }
    }

}
