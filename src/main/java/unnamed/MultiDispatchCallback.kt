/*
 * Routes many unrelated callback interfaces through one object. Each instance stores an owner and
 * a kind byte, and each interface method casts owner to the type its branch expects and runs that
 * screen's logic. formatLabel, onRefresh, startPayment, onActivityResult and onItemClick switch on
 * kind and send every unlisted kind to their last else branch, so owner must match the branch that
 * kind reaches or the cast throws ClassCastException. The two create factories, getCacheDir,
 * toggleToolbars and onCancel do not read kind and only cast owner. The callback keeps no state
 * beyond those two values; the mutable state it touches lives on the owner screens, such as the
 * payment flags set before a payment coroutine starts.
 */
package unnamed

import com.renvenia.tac.LauncherActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentManager
import coil.EventListener
import coil.request.ImageRequest
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.renvenia.tac.model.bean.exam.MyChildPaperItem
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.model.bean.study.DailyAnswerStat
import com.renvenia.tac.model.bean.study.InstitutionCountList
import com.renvenia.tac.model.bean.study.InstitutionModule
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.TreeDatum
import com.renvenia.tac.model.bean.user.MyChildBean
import com.renvenia.tac.model.bean.user.MyParentBean
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.institution.activity.SelectModuleActivity
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import com.renvenia.tac.ui.student.ui.activity.SubjectDetailActivity
import com.renvenia.tac.ui.user_center.activity.MedalDetailActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Multi-kind dispatch callback: [kind] selects which type [owner] has and
 * which behaviour each callback method runs.
 */
class MultiDispatchCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Byte,
) : ValueFormatter2,
    EventListener.Factory,
    LottieNetworkCacheProvider,
    AdapterListener,
    ToolbarToggle,
    CancelCallback,
    PaymentStarter,
    OnRefreshListener,
    okhttp3.EventListener.Factory,
    androidx.activity.result.ActivityResultCallback<Any>
{

    /**
     * Kind 0: owner becomes the count list itself, so formatLabel's first branch reads
     * countList.mine. The fragment argument only selects this overload and is not stored.
     */
    constructor(fragment: InstitutionHomeFragment, countList: InstitutionCountList) : this(countList, 0)

    /**
     * Kind 3: owner is the list of daily answer stats, which formatLabel's else branch reads as
     * List<DailyAnswerStat>.
     */
    constructor(answerStats: List<*>, fragment: ParentFragment) : this(answerStats, 3)

    // Kind 30: the launcher's splash-exit callback. The splash code reads the activity back as
    // host and shows the privacy dialog.
    constructor(activity: LauncherActivity) : this(activity, 30)

    /**
     * The object this callback was made for (the same as owner).
     */
    val host: Any?
        get() = owner

    // owner must be a coil EventListener, given for every request; kind is not read.
    override fun create(request: ImageRequest): EventListener =
        owner as EventListener

    override fun onCancel() {
        (owner as androidx.fragment.app.z).a()
    }

    /**
     * Hides or shows both toolbars at once by sliding each by its own height, then records the new
     * state on the listener.
     */
    override fun toggleToolbars() { // PreviewItemFragment
        val previewFragment = owner as PreviewItemFragment
        val listener = previewFragment.listener
        // Nothing happens when the fragment has no listener or its config turns auto-hide off, and
        // the visibility flag then stays unchanged.
        if (listener != null && listener.getConfig().autoHideToolbar) {
            val visible = listener.toolbarVisible
            val topToolbar = listener.mTopToolbar
            val bottomToolbar = listener.mBottomToolbar
            // When visible, the top bar moves up and the bottom bar moves down by their measured
            // heights, so a 120px top bar shifts by -120. The else branch applies the opposite
            // signs, so a hide followed by a show puts both bars back where they started.
            if (visible) {
                topToolbar.animate().setInterpolator(ToolbarInterpolator(1)).translationYBy(-topToolbar.getMeasuredHeight().toFloat()).start();
                bottomToolbar.animate().translationYBy(+bottomToolbar.getMeasuredHeight().toFloat()).setInterpolator(ToolbarInterpolator(1)).start();
            } else {
                topToolbar.animate().setInterpolator(ToolbarInterpolator(1)).translationYBy(+topToolbar.getMeasuredHeight().toFloat()).start();
                bottomToolbar.animate().setInterpolator(ToolbarInterpolator(1)).translationYBy(-bottomToolbar.getMeasuredHeight().toFloat()).start();
            }
            // The flag flips only after the animations start. Because translationYBy is relative,
            // the next call must see the flipped flag; otherwise the bars would keep moving
            // further in the same direction.
            listener.toolbarVisible = !listener.toolbarVisible
        }
    }

    /**
     * Turns a chart x value into an axis label. The value is truncated with toInt, so 3.9 acts as
     * 3, and positions count from 1.
     */
    override fun formatLabel(value: Float): String {
        return when (kind) {
            0.toByte() -> {
                val countList = owner as InstitutionCountList
                // Kind 0 maps x values 1 to 7 onto mine[0] to mine[6], and any other x gives an
                // empty label. mine needs at least as many entries as the largest x that is
                // requested, or get throws.
                when (value.toInt()) {
                    1 -> InstitutionHomeFragment.formatDate(countList.mine.get(0).date)
                    2 -> InstitutionHomeFragment.formatDate(countList.mine.get(1).date)
                    3 -> InstitutionHomeFragment.formatDate(countList.mine.get(2).date)
                    4 -> InstitutionHomeFragment.formatDate(countList.mine.get(3).date)
                    5 -> InstitutionHomeFragment.formatDate(countList.mine.get(4).date)
                    6 -> InstitutionHomeFragment.formatDate(countList.mine.get(5).date)
                    7 -> InstitutionHomeFragment.formatDate(countList.mine.get(6).date)
                    else -> ""
                }
            }
            else -> {
                val answerStats = owner as List<DailyAnswerStat>
                // This branch also shifts by one: x 1 reads answerStats[0], while x 0 gives index
                // -1, which the bounds check turns into an empty label, as it does for any x
                // beyond the list.
                val index = value.toInt() - 1
                if (index >= 0 && index < answerStats.size) {
                    // Each date must parse as an ISO local date. The label keeps only the month
                    // and the day, two digits each.
                    LocalDate.parse(answerStats[index].date).format(DateTimeFormatter.ofPattern("MM-dd"))
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Kind 27 reloads the combo list, and every other kind treats owner as MedalsFragment. Both
     * loaders are called with true.
     */
    override fun onRefresh(event: RefreshLayout) {
        when (kind.toInt()) {
            27 -> { // UserComboFragment
                val comboFragment = owner as UserComboFragment
                comboFragment.loadCombos(true)
            }
            else -> { // MedalsFragment
                (owner as MedalsFragment).loadMedals(true)
            }
        }
    }

    /**
     * requestKey is not read. Each branch takes its inputs from the bundle, and kind picks which
     * screen's flow runs.
     */
    override fun startPayment(bundle: Bundle, requestKey: String) {
        when (kind.toInt()) {
            2 -> { // ParentFragment
                val parentFragment = owner as ParentFragment
                // Kind 2 rebinds the child info first, for any role. The rank refresh below runs
                // only for the parent role.
                parentFragment.bindChildInfo()
                val currentAccount = TacAccountManager.currentAccount
                val role = currentAccount?.user?.role
                // role is nullable, and a missing account or role compares unequal to "parent".
                // The match is case-sensitive, so any other spelling also skips the refresh.
                if (role.equals("parent", ignoreCase = false)) {
                    // Breadth-first search through all fragment managers for the rank fragment
                    val deque = ArrayDeque<FragmentManager>()
                    val supportFragmentManager = parentFragment.requireActivity().supportFragmentManager
                    deque.addLast(supportFragmentManager)

                    var target: CheckInRankFragment? = null
                    // The inner break leaves only the for loop, so this outer check is what ends
                    // the search. Fragments after the match in the same manager are not checked,
                    // and their child managers are never queued.
                    while (!deque.isEmpty()) {
                        val current = deque.removeFirst()
                        for (fragment in current.fragments) {
                            if (fragment is CheckInRankFragment) {
                                target = fragment
                                break
                            }
                            val childFragmentManager = fragment.childFragmentManager
                            deque.addLast(childFragmentManager)
                        }
                        if (target != null) {
                            break
                        }
                    }
                    val rankFragment = target
                    // The refresh runs only while the rank fragment is added and still has a view.
                    // If none is found, or it is detached, the whole refresh is skipped.
                    if (rankFragment != null && rankFragment.isAdded && rankFragment.view != null) {
                        rankFragment.loadRankData(true)
                        val childManager = rankFragment.childFragmentManager
                        val childFragments = childManager.fragments
                        // Only the rank fragment's direct children are visited. UserListFragment
                        // and RefreshListFragment2 each pass the same added-and-has-view check and
                        // load with false, while the rank fragment itself loads with true.
                        for (fragment in childFragments) {
                            if (fragment is UserListFragment) {
                                val fragmentIsAddedAndValidView = fragment.isAdded && fragment.view != null
                                if (fragmentIsAddedAndValidView) {
                                    fragment.loadData(false)
                                }
                            } else if (fragment is RefreshListFragment2) {
                                if (fragment.isAdded && fragment.view != null) {
                                    fragment.loadData(false)
                                }
                            }
                        }
                    }
                }
            }
            // Kind 18: product_id must be positive. A missing id reads as 0, which shows the
            // invalid-product toast and closes the screen.
            18 -> { // PayActivity
                val activity = owner as PayActivity
                // pay_type defaults to -1 when it is absent and is handed to the flow collector
                // unchanged.
                val payTypeTemp = bundle.getInt("pay_type", -1)
                val productId = bundle.getInt("product_id", 0)
                val useWechat = bundle.getBoolean("use_wechat", false)

                if (productId <= 0) {
                    ToastHelper.showToast(0, activity.getString(R.string.pay_product_invalid))
                    activity.finish()
                } else if (useWechat) {
                    val applicationContext = activity.applicationContext
                    // takeIf turns an empty app id into null, so an unset app id leads to the
                    // illegal-state throw below and no API object is created.
                    val wechatAppId = WechatConfig.appId.takeIf { it.length > 0 }
                    if (wechatAppId != null) {
                        val wxapi = WXAPIFactory.createWXAPI(applicationContext, wechatAppId, true)
                        // If the WeChat app is not installed, the activity just finishes without
                        // showing a message.
                        if (!wxapi.isWXAppInstalled) {
                            activity.finish()
                        } else {
                            // Both flags are set before the coroutine launches, so the activity
                            // already holds an active, unhandled flow when the collector runs. The
                            // collector's last argument is 1 on this path and 0 on the other path.
                            activity.paymentFlowActive = true
                            activity.resultHandled = false
                            CompatUtils.getOrCreateScope(activity.lifecycle)
                                .launch(block = PayFlowCollector(activity, payTypeTemp, productId, null, 1) as suspend CoroutineScope.() -> Unit)
                        }
                    } else {
                        ThrowHelper.throwIllegalState("WechatConfig.init(wechatAppId) must be called before using WeChat SDK.")
                    }
                } else {
                    // Every request without use_wechat takes this path, including one where the
                    // key is missing.
                    Logger3.i("PayActivity", "startAlipayPayment payType=$payTypeTemp productId=$productId")
                    val alipayPackage = "com.eg.android.AlipayGphone"
                    val pm = activity.packageManager

                    // getPackageInfo throws when the package named in alipayPackage is not
                    // installed. The catch shows the not-installed message, closes the screen
                    // through showErrorAndFinish and returns before either flag is changed.
                    try {
                        pm.getPackageInfo(alipayPackage, 0)
                    } catch (e: Exception) {
                        val msg = activity.getString(R.string.alipay_pay_test_not_installed)
                        activity.showErrorAndFinish(msg)
                        return
                    }
                    activity.paymentFlowActive = true
                    activity.resultHandled = false
                    CompatUtils.getOrCreateScope(activity.lifecycle)
                        .launch(block = PayFlowCollector(activity, payTypeTemp, productId, null, 0) as suspend CoroutineScope.() -> Unit)
                }
            }

            else -> { // PayPastPaperActivity
                // Every kind not listed lands here with owner cast to PayPastPaperActivity. Unlike
                // kind 18, this branch reads no pay_type and never finishes the screen on a
                // failure.
                val activity = owner as PayPastPaperActivity
                val productId = bundle.getInt("product_id", 0)
                val useWechat = bundle.getBoolean("use_wechat", false)

                // An invalid product only shows a toast, and the screen stays open.
                if (productId <= 0) {
                    ToastHelper.showToast(0, activity.getString(R.string.pay_product_invalid))
                } else if (useWechat) {
                    val applicationContext = activity.applicationContext
                    val wechatAppId = WechatConfig.appId.takeIf { it.length > 0 }
                    if (wechatAppId != null) {
                        val wxapi = WXAPIFactory.createWXAPI(applicationContext, wechatAppId, true)
                        if (wxapi.isWXAppInstalled) {
                            // As in PayActivity, the flow starts active and unhandled. If WeChat
                            // is missing, nothing happens and the screen stays open.
                            activity.resultHandled = false
                            activity.paymentFlowActive = true
                            CompatUtils.getOrCreateScope(activity.lifecycle)
                                .launch(block = PayPastPaperCollector(activity, productId, null, 1) as suspend CoroutineScope.() -> Unit)
                        }
                    } else {
                        // As in kind 18, an empty WeChat app id throws instead of creating the API
                        // object.
                        ThrowHelper.throwIllegalState("WechatConfig.init(wechatAppId) must be called before using WeChat SDK.")
                    }
                } else {
                    Logger3.i("PayPastPaperActivity", "startAlipayPayment productId=$productId paperId=${activity.paperId}")
                    val alipayPackage = "com.eg.android.AlipayGphone"
                    val pm = activity.packageManager

                    // When the package is missing, this path shows a toast and returns, so both
                    // flags keep their previous values.
                    try {
                        pm.getPackageInfo(alipayPackage, 0)
                    } catch (e: Exception) {
                        val msg = activity.getString(R.string.alipay_pay_test_not_installed)
                        ToastHelper.showToast(0, msg)
                        return
                    }
                    // The flow is marked active and unhandled, as on the WeChat path, so the result is taken.
                    activity.resultHandled = false
                    activity.paymentFlowActive = true
                    CompatUtils.getOrCreateScope(activity.lifecycle)
                        .launch(block = PayPastPaperCollector(activity, productId, null, 0) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }

    /**
     * result arrives typed as Any, and each branch casts it to ActivityResult. kind picks both the
     * owner type and which extras of the returned intent are read.
     */
    override fun onActivityResult(result: Any) {
        when (kind.toInt()) {
            1 -> {
                val fragment = owner as ParentNotBindChildFragment
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // data may be null, which gives a null code. That code is logged and then dropped
                // by the empty check.
                val code = data?.getStringExtra("code")
                Logger3.i("ParentNotBindChildFragment", "code: $code")
                // Only a non-empty code is shown. If binding is null, the code is not displayed
                // anywhere.
                if (!code.isNullOrEmpty()) {
                    (fragment.binding as ParentBinding?)?.tvCode?.setText(code)
                }
            }
            8 -> {
                val activity = owner as LoginActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                val code = data?.getStringExtra("code")
                Logger3.i("LoginWithWechatActivity", "code: $code")
                if (!code.isNullOrEmpty()) {
                    // The raw code is stored on the activity, while the text view shows it with a
                    // plus sign, so a code of 12 appears as +12.
                    activity.countryCode = code
                    val binding = activity.binding() as ActivityLoginBinding
                    binding.tvCode.setText("+$code")
                }
            }
            13 -> {
                val activity = owner as MyAdminActivity
                val activityResult = result as ActivityResult
                // The admin list reloads only on RESULT_OK; any other result code leaves it as it
                // is.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.loadAdmins()
                }
            }
            22 -> {
                val activity = owner as ScheduleMineActivity
                val activityResult = result as ActivityResult
                // A reload needs an explicit refresh extra set to true. Missing data or a false
                // extra leaves the schedule untouched, and the reload uses the activity's
                // currently selected date.
                if (activityResult.data?.getBooleanExtra("refresh", false) == true) {
                    activity.loadSchedulesForDate(activity.selectedDate)
                }
            }
            else -> {
                // Every other kind treats owner as SubjectDetailActivity and patches one topic's
                // progress in place without refetching it.
                val activity = owner as SubjectDetailActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                    // Missing extras default to 0, so topicId 0 matches only a topic whose id is
                    // 0.
                    val topicId = data.getIntExtra("topicId", 0)
                    val completedCount = data.getIntExtra("completedCount", 0)
                    Logger3.i("SubjectDetailActivity", "topicId: $topicId, completedCount: $completedCount")
                    val binding = activity.viewBinding as ActivityStudentSubjectDetailBinding
                    val position = binding.viewPager2.currentItem
                    val pagerAdapter = activity.adapter
                    // The holder is looked up by the pager's current position, so only the page on
                    // screen is patched. If that holder is not a SubjectDetailFragment, nothing is
                    // updated.
                    val fragment = pagerAdapter.holders.get(position)
                    if (fragment is SubjectDetailFragment) {
                        val detailFragment = fragment
                        // The search covers every section, the first one included, and find
                        // returns only the first topic with a matching id.
                        val allTopics = detailFragment.mAdapter.items.flatMap { (it as TreeDatum).topics }
                        val topic = allTopics.find { it.topic_id == topicId }
                        if (topic != null) {
                            topic.progress.completed_questions = completedCount
                            // Sum progress over all sections except the first, which holds the overall totals
                            var overallCompleted = 0
                            var overallTotal = 0
                            // For example, with sections [summary, A holding 10 total and 4 done,
                            // B holding 6 total and 3 done], the sums are a total of 16 and 7
                            // completed. The summary topic then gets 7 of 16 and a rate of 0.4375.
                            detailFragment.mAdapter.items.forEachIndexed { index, item ->
                                if (index != 0) {
                                    val itemTopics = (item as TreeDatum).topics
                                    for (t in itemTopics) {
                                        overallTotal += t.progress.total_questions
                                        overallCompleted += t.progress.completed_questions
                                    }
                                }
                            }
                            val updateDatum = detailFragment.mAdapter.items.firstOrNull() as TreeDatum?
                            if (updateDatum != null) {
                                val topics = updateDatum.topics
                                val updateTopic = topics?.firstOrNull()
                                if (updateTopic != null) {
                                    val topicProgress = updateTopic.progress
                                    if (topicProgress != null) {
                                        topicProgress.completed_questions = overallCompleted
                                        topicProgress.total_questions = overallTotal
                                        // A total of zero gives a rate of 0.0 rather than dividing
                                        // by zero. This happens, for example, when only the
                                        // summary section exists.
                                        val completionRate = if (overallTotal > 0) {
                                            overallCompleted.toDouble() / overallTotal.toDouble()
                                        } else {
                                            0.0
                                        }
                                        topicProgress.completion_rate = completionRate
                                    }
                                }
                            }
                            // The whole list is redrawn, because both the edited topic and the
                            // summary row may have changed.
                            detailFragment.mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    // owner must be an okhttp EventListener, given for every call; kind is not read.
    override fun create(call: Call): okhttp3.EventListener = owner as okhttp3.EventListener // EventListener.Factory


    // owner must be a Context. Lottie's default network cache folder.
    override fun getCacheDir(): File {
        val context = owner as Context
        return File(context.cacheDir, "lottie_network_cache")
    }

    /**
     * i is an adapter position. Most branches read items[i] with get, which throws when i is out
     * of range, while kind 17 uses getOrNull instead.
     */
    override fun onItemClick(i: Int) {
        when (kind.toInt()) {
            11 -> { // SubjectFragment
                val fragment = owner as SubjectFragment
                val view = fragment.response
                // Kind 11 does nothing until the fragment's response has loaded. That same
                // response is forwarded as systemSubjectsResponse.
                if (view != null) {
                    val adapter = fragment.adapter
                    val clickedSubject = adapter?.items?.get(i) as SubjectBean?
                    val subject = clickedSubject
                    if (subject != null) {
                        val context = fragment.requireContext()
                        val systemCode = fragment.systemCode
                        val textbookVersion = fragment.textbookVersion
                        val response = fragment.response
                        // The screen opens with the system code, textbook version, clicked subject
                        // and full response. Kind 21 builds the same four extras for
                        // QuestionStartListActivity.
                        val intent = Intent(context, MistakeBookListV2Activity::class.java)
                        intent.putExtra("systemCode", systemCode)
                        intent.putExtra("currentTextbookVersion", textbookVersion)
                        intent.putExtra("currentSubject", subject)
                        intent.putExtra("systemSubjectsResponse", response)
                        context.startActivity(intent)
                    }
                }
            }
            15 -> {
                val activity = owner as MyParentActivity
                val parentAdapter = activity.adapter
                // Kinds 15 and 14 open the user center for the clicked parent or child. When the
                // item is null, the activity still starts and only the userId extra is null.
                val parent = parentAdapter?.items?.get(i) as MyParentBean?
                val id = parent?.user_id
                val intent = Intent(activity, UserCenterActivity::class.java)
                intent.putExtra("userId", id)
                activity.startActivity(intent)
            }
            14 -> {
                val activity = owner as MyChildrenActivity
                val childAdapter = activity.adapter
                val child = childAdapter?.items?.get(i) as MyChildBean?
                val id = child?.user_id
                val intent = Intent(activity, UserCenterActivity::class.java)
                intent.putExtra("userId", id)
                activity.startActivity(intent)
            }
            17 -> {
                val fragment = owner as ParentCheckChildExamFragment
                val comboAdapter = fragment.comboAdapter
                // Thanks to getOrNull and the id check, a position past the end or an item without
                // an id does nothing.
                val paperItem = comboAdapter?.items?.getOrNull(i) as MyChildPaperItem?
                val id = paperItem?.id
                if (id != null) {
                    // The combo screen loads the paper from its id itself, so the id goes
                    // straight to the fragment's start step (ActionDispatcher2 kind 20).
                    ActionDispatcher2(fragment, 20).invoke(id)
                }
            }
            16 -> {
                val fragment = owner as ExamNotLoginSubFragment
                val paperAdapter = fragment.adapter
                val items = paperAdapter?.items
                // The adapter items are copied into a new list, which is empty when there is no
                // adapter. The copy is passed along with the clicked index and the fragment's
                // result launcher.
                val subjectChildPaperItems = ArrayList(items ?: emptyList()) as ArrayList<out android.os.Parcelable>
                val context = fragment.requireContext()
                openSubjectDetail(context, fragment.resultLauncher, subjectChildPaperItems, i)
            }
            10 -> {
                val activity = owner as MedalDetailActivity
                // Kind 10 rebinds the detail screen to the medal that was tapped.
                val medalItems = activity.medalAdapter.items
                val medalItem = medalItems.get(i) as MedalItem
                activity.bindMedal(medalItem)
            }
            21 -> {
                val fragment = owner as SubjectListFragment4
                if (fragment.response != null) {
                    val adapter = fragment.adapter
                    val clickedSubject = adapter?.items?.get(i) as SubjectBean?
                    val subject = clickedSubject
                    if (subject != null) {
                        val context = fragment.requireContext()
                        val systemCode = fragment.systemCode
                        val textbookVersion = fragment.textbookVersion
                        val response = fragment.response
                        val intent = Intent(context, QuestionStartListActivity::class.java)
                        intent.putExtra("systemCode", systemCode)
                        intent.putExtra("currentTextbookVersion", textbookVersion)
                        intent.putExtra("currentSubject", subject)
                        intent.putExtra("systemSubjectsResponse", response)
                        context.startActivity(intent)
                    }
                }
            }
            12 -> {
                val activity = owner as ModifySystemActivity
                val binding = activity.viewBinding as ModifySystemBinding
                // Kind 12 ignores i, so any tap enables the confirm button.
                binding.confirmButton.isEnabled = true
            }
            else -> {
                // All remaining kinds select a module. The adapter stores the tapped module's id
                // for highlighting, then the module is returned as RESULT_OK and the screen
                // closes.
                val activity = owner as SelectModuleActivity
                val moduleAdapter = activity.adapter
                val module = moduleAdapter?.items?.get(i) as InstitutionModule?
                val adapter = activity.adapter
                // -1 is stored when there is no module at i. The list is redrawn in that case too,
                // but the screen stays open.
                adapter?.selectedModuleId = if (module != null) module.module_id else -1
                adapter?.notifyDataSetChanged()
                if (module != null) {
                    val intent = Intent()
                    intent.putExtra("selectedModule", module)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
