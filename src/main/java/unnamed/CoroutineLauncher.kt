/*
 * Dispatches on a byte kind to one of many screen-specific coroutine bodies, each casting the
 * stored target to the type that kind expects. Most bodies build a cold flow from a view-model
 * request, attach start, error and collect handlers made from the same target, and collect it in
 * the calling coroutine. The rest bridge an HTTP call to a continuation, wait out a splash delay,
 * route to the main screen by account role, or run work on the IO dispatcher before touching the
 * UI. Kind and target are fixed at construction and must agree, since a mismatch only surfaces as
 * a ClassCastException inside invoke. The resumed flag is read only by the four list-refresh
 * bodies.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import com.renvenia.base_library.widget.textview.TypeWriterTextView
import com.renvenia.tac.LauncherActivity
import com.renvenia.tac.MainActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import java.net.URLEncoder
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds the kind, the target and the resumed flag. Implementing a one-argument suspend function
 * type lets an instance be called as a suspend function value.
 */
class CoroutineLauncher private constructor(
    private val kind: Byte,
    private val target: Any,
    private val resumed: Boolean
) : suspend (Any?) -> Any? {

    /**
     * Argument order differs from the primary constructor: resumed, target, kind. This is the only
     * constructor that lets a caller set resumed.
     */
    constructor(resumed: Boolean, target: BaseListFragment, kind: Byte) : this(kind, target, resumed)

    /**
     * resumed is always false here, so refresh kinds built through this constructor always refresh
     * their adapter.
     */
    constructor(target: Any, kind: Byte) : this(kind, target, false)

    /**
     * Values 0 to 28 each select one branch in invoke. Any other byte, including K_STUDY_CENTER
     * and out-of-range values, falls to the else branch and runs the study-center body.
     */
    companion object {
        const val K_ANSWER_QUESTION: Byte = 0
        const val K_OK_HTTP: Byte = 1
        const val K_BIND_CHILD: Byte = 2
        const val K_USER_VIEW_MODEL: Byte = 3
        const val K_CHECK_CHILD_EXAM: Byte = 4
        const val K_CHARACTER: Byte = 5
        const val K_CHINESE_IDIOMS: Byte = 6
        const val K_STUDY_READING_OLEVEL: Byte = 7
        const val K_STUDY_CHINESE_OLEVEL: Byte = 8
        const val K_CHOOSE_SCHOOL: Byte = 9
        const val K_VR: Byte = 10
        const val K_EXAM_PAPER_LOADER: Byte = 11
        const val K_DELETE_USER: Byte = 12
        const val K_DO_EXAM_BASE: Byte = 13
        const val K_DO_EXAM_IMPL: Byte = 14
        const val K_EXAM_ALL_PAST_PAPERS: Byte = 15
        const val K_FEED_BACK: Byte = 16
        const val K_STUDENT_EXAM: Byte = 17
        const val K_CONVERSATION: Byte = 18
        const val K_COMBO_COMMIT: Byte = 19
        const val K_COMBO_LIST: Byte = 20
        const val K_SPLASH: Byte = 21
        const val K_ROUTE: Byte = 22
        const val K_MISTAKE_BOOK: Byte = 23
        const val K_SUBJECT_FRAGMENT: Byte = 24
        const val K_MODIFY_SYSTEM: Byte = 25
        const val K_MY_ADMIN: Byte = 26
        const val K_MY_CHILDREN: Byte = 27
        const val K_MY_PARENT: Byte = 28
        const val K_STUDY_CENTER: Byte = 29
    }

    /**
     * The receiver argument is ignored. The result is whatever the chosen body returns, which is
     * Unit everywhere except launchOkHttp, where it is the value the response callback resumes the
     * continuation with.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            K_ANSWER_QUESTION -> launchAnswerQuestion(target as AnswerQuestionActivity)
            K_OK_HTTP -> launchOkHttp(target as OkHttpHelper)
            K_BIND_CHILD -> launchBindChild(target as BindChildActivity)
            K_USER_VIEW_MODEL -> launchUserViewModel(target as UserInfoFragment)
            K_CHECK_CHILD_EXAM -> launchCheckChildExam(target as CheckChildExamActivity)
            K_CHARACTER -> refreshCharacter(target as CharacterFragment)
            K_CHINESE_IDIOMS -> refreshChineseIdioms(target as ChineseIdiomsFragment)
            K_STUDY_READING_OLEVEL -> refreshStudyReadingOlevel(target as StudyReadingOlevelFragment)
            K_STUDY_CHINESE_OLEVEL -> refreshStudyChineseOlevel(target as StudyChineseOlevelFragment)
            K_CHOOSE_SCHOOL -> launchChooseSchool(target as TeacherSexFragment)
            K_VR -> launchVr(target as LoginSystemFragment)
            K_EXAM_PAPER_LOADER -> launchExamPaperLoader(target as ExamPaperLoader)
            K_DELETE_USER -> launchDeleteUser(target as DeleteUserActivity)
            K_DO_EXAM_BASE -> launchDoExamBase(target as DoExamBaseActivity)
            K_DO_EXAM_IMPL -> launchDoExamImpl(target as DoExamImplStandardActivity)
            K_EXAM_ALL_PAST_PAPERS -> launchExamAllPastPapers(target as ExamAllPastPapersActivity)
            K_FEED_BACK -> launchFeedBack(target as FeedBackActivity)
            K_STUDENT_EXAM -> launchStudentExam(target as StudentExamFragment)
            K_CONVERSATION -> launchConversation(target as ConversationListFragment)
            K_COMBO_COMMIT -> launchComboCommit(target as InstitutionComboCommitDetailActivity)
            K_COMBO_LIST -> launchComboList(target as InstitutionComboListActivity)
            K_SPLASH -> launchSplash(target as LauncherActivity)
            K_ROUTE -> launchRoute(target as Activity)
            K_MISTAKE_BOOK -> launchMistakeBook(target as MistakeBookV2Activity)
            K_SUBJECT_FRAGMENT -> launchSubjectFragment(target as SubjectFragment)
            K_MODIFY_SYSTEM -> launchModifySystem(target as ModifySystemActivity)
            K_MY_ADMIN -> launchMyAdmin(target as MyAdminActivity)
            K_MY_CHILDREN -> launchMyChildren(target as MyChildrenActivity)
            K_MY_PARENT -> launchMyParent(target as MyParentActivity)
            else -> launchStudyCenter(target as StudyCenterFragment)
        }
    }

    // ——— list fragments: refresh the adapter unless told not to ———
    private fun refreshCharacter(fragment: CharacterFragment) {
        // When resumed is true nothing happens. Here the adapter is nullable, so a null adapter
        // also skips the refresh; the other three refresh bodies call a non-null adapter directly.
        if (!resumed) {
            fragment.adapter?.refresh()
        }
    }

    private fun refreshChineseIdioms(fragment: ChineseIdiomsFragment) {
        if (!resumed) {
            fragment.adapter.refresh()
        }
    }

    private fun refreshStudyReadingOlevel(fragment: StudyReadingOlevelFragment) {
        if (!resumed) {
            fragment.adapter.refresh()
        }
    }

    private fun refreshStudyChineseOlevel(fragment: StudyChineseOlevelFragment) {
        if (!resumed) {
            fragment.adapter.refresh()
        }
    }

    // ——— AnswerQuestionActivity ———
    private suspend fun launchAnswerQuestion(a: AnswerQuestionActivity) {
        val vm = a.viewModel
        // onStart runs before the request object emits. catch only sees exceptions thrown upstream
        // of it, so a failure inside the collector is not routed to the error action and
        // propagates to the caller.
        flow(StudyCenterRequestFlow(vm, a.topicId, null, 1))
            .onStart(AnswerQuestionStartAction(a, null, 0))
            .catch(AnswerQuestionErrorAction(a, null, 0))
            .collect(AnswerQuestionCollector(a, 0))
    }

    // ——— OkHttpHelper ———
    // Sends the request and suspends until the response callback resumes the continuation.
    @Suppress("UNCHECKED_CAST")
    private suspend fun launchOkHttp(u: OkHttpHelper): Any? {
        val path = u.path
        // The coroutine stays suspended until the resumer passed to the HTTP callback, or to
        // u.post for POST, resumes the continuation. That resumed value becomes launchOkHttp's
        // result.
        return suspendCancellableCoroutine { continuation ->
            val resumer = ContinuationResumer(continuation, 7)
            val method = u.method
            val withToken = u.withToken
            when (method) {
                HttpMethod.GET -> {
                    val config = RequestConfig(29)
                    // Casting to LinkedHashMap keeps the insertion order of buildParams, so query
                    // pairs appear in that order.
                    val params = config.params as LinkedHashMap<String, Any>
                    config.url = UrlUtils.join("https://app.learning.example", path)
                    params.putAll(u.buildParams())
                    (config.headers as LinkedHashMap<String, Any>).putAll(u.buildHeaders(withToken))
                    val request = HttpRequest(config)
                    request.request = Request.Builder().get()
                    val sb = StringBuilder(config.url as String)
                    // Each pair is URL-encoded as UTF-8 and followed by '&'. For example, params
                    // a=1 and b="x y" produce "?a=1&b=x+y&", and the trailing '&' is then removed.
                    // With no params, neither '?' nor '&' is added.
                    if (params.isNotEmpty()) {
                        sb.append('?')
                        try {
                            for ((k, v) in params) {
                                sb.append(URLEncoder.encode(k, Charsets.UTF_8.name()))
                                sb.append('=')
                                sb.append(URLEncoder.encode(v.toString(), Charsets.UTF_8.name()))
                                sb.append('&')
                            }
                        } catch (e: Exception) {
                            AppLog.e("OkHttpManager", e)
                        }
                        // Drops the last '&' written after the final pair. This line is reached
                        // only for non-empty params, so the builder holds at least the '?'.
                        sb.deleteCharAt(sb.length - 1)
                    }
                    AppLog.i("OkHttpManager", "get url: $sb")
                    request.request.url(sb.toString())
                    // Headers are copied onto the builder after its URL is set and before the call
                    // is enqueued.
                    request.applyHeaders(request.request)
                    // GET and DELETE pass different final arguments to the response callback. Both
                    // receive the same helper and resumer.
                    request.enqueue(HttpResponseCallback(u, resumer, 1))
                }
                HttpMethod.POST -> u.post(resumer, withToken)
                HttpMethod.DELETE -> {
                    val config = RequestConfig(29)
                    val params = config.params as LinkedHashMap<String, Any>
                    config.url = UrlUtils.join("https://app.learning.example", path)
                    params.putAll(u.buildParams())
                    (config.headers as LinkedHashMap<String, Any>).putAll(u.buildHeaders(withToken))
                    val request = HttpRequest(config)
                    // DELETE sends its params as a form-encoded body instead of a query string, so
                    // its URL is the joined path with no '?' part.
                    val builder = FormBody.Builder()
                    for ((k, v) in params) {
                        builder.add(k, v.toString())
                    }
                    val body = builder.build()
                    request.request = Request.Builder().delete(body).url(config.url as String)
                    request.applyHeaders(request.request)
                    request.enqueue(HttpResponseCallback(u, resumer, 0))
                }
            }
        }
    }

    // ——— BindChildActivity ———
    private suspend fun launchBindChild(a: BindChildActivity) {
        // The trimmed text of the edtPhone field is sent together with the activity's countryCode.
        val code = (a.binding as ActivityBindChildBinding).edtPhone.text.toString().trim()
        val vm = a.viewModel
        flow(UserPairRequestFlow(vm, a.countryCode, code, null, 1))
            .onStart(FlowStartAction(a, null, 3))
            .catch(FlowErrorAction(a, null, 1))
            .collect(FlowResultCollector(a, 3))
    }

    // ——— UserInfoFragment ———
    private suspend fun launchUserViewModel(f: UserInfoFragment) {
        val vm = f.userViewModel
        flow(UserParamRequestFlow(vm, f.userId, null, 0))
            .onStart(FlowStartAction(f, null, 4))
            .catch(FlowErrorAction(f, null, 2))
            .collect(FlowResultCollector(f, 4))
    }

    // ——— CheckChildExamActivity ———
    private suspend fun launchCheckChildExam(a: CheckChildExamActivity) {
        val vm = a.viewModel
        // The same ListRequestFlow with "1,3" is also built by the student-exam and combo-list
        // bodies, against each target's own view model.
        flow(ListRequestFlow(vm, "1,3", null))
            .onStart(FlowStartAction(a, null, 6))
            .catch(FlowCatchAction(a, null, 2))
            .collect(FlowResultCollector(a, 7))
    }

    // ——— TeacherSexFragment ———
    private suspend fun launchChooseSchool(f: TeacherSexFragment) {
        val vm = f.mLoginViewModel
        flow(UserRequestFlow(vm, null, 4))
            .onStart(FlowStartAction(f, null, 8))
            .catch(FlowCatchAction(f, null, 3))
            .collect(FlowResultCollector(f, 8))
    }

    // ——— LoginSystemFragment ———
    private suspend fun launchVr(f: LoginSystemFragment) {
        val vm = f.mViewModel
        flow(UserRequestFlow(vm, null, 5))
            .onStart(FlowStartAction(f, null, 9))
            .catch(FlowCatchAction(f, null, 4))
            .collect(FlowResultCollector(f, 9))
    }

    // ——— ExamPaperLoader ———
    private suspend fun launchExamPaperLoader(l: ExamPaperLoader) {
        // The whole body is the loader's own suspend load call.
        l.load()
    }

    // ——— DeleteUserActivity ———
    private suspend fun launchDeleteUser(a: DeleteUserActivity) {
        val vm = a.viewModel
        flow(UserRequestFlow(vm, null, 0))
            .onStart(FlowStartAction(a, null, 10))
            .catch(FlowErrorAction(a, null, 5))
            .collect(FlowResultCollector(a, 12))
    }

    // ——— DoExamBaseActivity + DoExamImplStandardActivity ———
    private suspend fun launchDoExamBase(a: DoExamBaseActivity) {
        // withContext suspends until the background task finishes on the IO dispatcher, then
        // finish runs back on the caller's context. If the task throws, finish is never reached.
        withContext(Dispatchers.IO, DoExamBackgroundTask(a, null, 1))
        a.finish()
    }

    private suspend fun launchDoExamImpl(a: DoExamImplStandardActivity) {
        // Follows the same order as launchDoExamBase: the IO task completes before the activity is
        // finished.
        withContext(Dispatchers.IO, StandardExamBackgroundTask(a, null, 3))
        a.finish()
    }

    // ——— ExamAllPastPapersActivity ———
    private suspend fun launchExamAllPastPapers(a: ExamAllPastPapersActivity) {
        val vm = a.viewModel
        flow(ExamRequestFlow(vm, a.moduleId, null, 3))
            .onStart(PastPapersStartAction(a, null, 1))
            .catch(FlowCatchAction(a, null, 12))
            .collect(PastPapersFlowCollector(a, 1))
    }

    // ——— FeedBackActivity ———
    private suspend fun launchFeedBack(a: FeedBackActivity) {
        val vm = a.viewModel
        val type = a.type
        val content = (a.binding as ActivityFeedBackBinding).editText.text.toString()
        val targetId = a.id
        val images = a.extra
        flow(FeedbackRequestFlow(vm, type, content, targetId, images, null))
            .onStart(FlowStartAction(a, null, 14))
            .catch(FlowErrorAction(a, null, 8))
            .collect(FlowResultCollector(a, 19))
    }

    // ——— StudentExamFragment ———
    private suspend fun launchStudentExam(f: StudentExamFragment) {
        val vm = f.viewModel
        flow(ListRequestFlow(vm, "1,3", null))
            .onStart(FlowStartAction(f, null, 15))
            .catch(FlowCatchAction(f, null, 15))
            .collect(FlowResultCollector(f, 22))
    }

    // ——— ConversationListFragment ———
    private suspend fun launchConversation(f: ConversationListFragment) {
        val vm = f.conversationViewModel
        // There is no onStart step here, and the catch action is built from numbers and null
        // rather than from the fragment. Only the collector receives the fragment.
        flow(ListRequestFlow(vm, null, 2))
            .catch(FlowFailureAction(3, null, 6))
            .collect(FlowResultCollector(f, 25))
    }

    // ——— InstitutionComboCommitDetailActivity ———
    private suspend fun launchComboCommit(a: InstitutionComboCommitDetailActivity) {
        // A missing combo item falls back to id 0. The flow comes ready-made from
        // EventsViewModel.paperAnswers rather than from the flow builder.
        val id = a.comboItem?.id ?: 0
        val vm = a.viewModel
        EventsViewModel.paperAnswers(vm, id)
            .catch(FlowFailureAction(3, null, 12))
            .collect(FlowResultCollector(a, 28))
    }

    // ——— InstitutionComboListActivity ———
    private suspend fun launchComboList(a: InstitutionComboListActivity) {
        val vm = a.viewModel
        flow(ListRequestFlow(vm, "1,3", null))
            .onStart(FlowStartAction(a, null, 19))
            .catch(FlowCatchAction(a, null, 17))
            .collect(FlowResultCollector(a, 29))
    }

    // ——— LauncherActivity ———
    private suspend fun launchSplash(a: LauncherActivity) {
        // Waits 2200 ms. If isJumped was already set elsewhere during the wait, the body returns
        // without showing anything.
        delay(2200.milliseconds)
        if (a.isJumped) return
        AppLog.i("LauncherActivity", "\u672a\u6267\u884conSplashScreenExit\u65b9\u6cd5\uff0c\u76f4\u63a5\u8df3\u8f6c")
        // The flag is set before the dialog is shown, so any later check of isJumped sees that
        // this path already ran.
        a.isJumped = true
        a.showPrivacyDialog()
    }

    // ——— LauncherUtils.gotoMain ———
    private suspend fun launchRoute(activity: Activity) {
        // role stays "not_login" when there is no account, no usable token, an empty role, or a
        // role other than the three matched below. For example, an account with a token and role
        // "teacher" still routes as "not_login".
        var role = "not_login"
        val mAccount = TacAccountManager.currentAccount
        if (mAccount != null) {
            // Token of the current account, else of the cached one
            val token = TacAccountManager.currentAccount?.access_token?.takeIf { !TextUtils.isEmpty(it) }
                ?: TacAccountManager.cachedAccount?.access_token?.takeIf { !TextUtils.isEmpty(it) }
            // The Bearer string is built only to test for a non-empty token. The current account's
            // token is used if non-empty, otherwise the cached account's token.
            val authorization = if (!token.isNullOrEmpty()) "Bearer $token" else ""
            if (authorization.isNotEmpty()) {
                // An empty role leaves role as "not_login". For "institution", the value sent to
                // MainActivity comes from checkInstitutionStatus, not from the role string.
                if (TextUtils.isEmpty(mAccount.user.role)) {
                    AppLog.i("LauncherUtils", "role is empty")
                } else {
                    when (mAccount.user.role) {
                        "student" -> role = "student"
                        "parent" -> role = "parent"
                        "institution" -> role = TacAccountManager.checkInstitutionStatus(mAccount)
                    }
                }
            } else {
                AppLog.i("LauncherUtils", "userAccount is null or token is empty")
            }
        } else {
            AppLog.i("LauncherUtils", "userAccount is null or token is empty")
        }
        AppLog.i("LauncherUtils", "gotoMain role: $role")
        // The calling activity is finished right after MainActivity.start, whatever role was
        // chosen.
        MainActivity.start(activity, role)
        activity.finish()
    }

    // ——— MistakeBookV2Activity ———
    private suspend fun launchMistakeBook(a: MistakeBookV2Activity) {
        val vm = a.viewModel
        flow(ListRequestFlow(vm, "1,2", null))
            .onStart(FlowStartAction(a, null, 21))
            .catch(FlowCatchAction(a, null, 22))
            .collect(ResultCollector(a, 3))
    }

    // ——— SubjectFragment ———
    private suspend fun launchSubjectFragment(f: SubjectFragment) {
        // A null response or an empty subject list shows the adapter's error state with an empty
        // message and returns before any request is made.
        val subjects = f.response?.subjectsForEditionPage(f.systemCode, f.textbookVersion) ?: emptyList()
        if (subjects.isEmpty()) {
            f.adapter?.showErrorState("")
            return
        }
        // ItemTransforms maps each subject to text, and the results are joined by commas, so three
        // subjects give a string with two commas.
        val ids = subjects.joinToString(",", transform = ItemTransforms(28))
        val vm = f.viewModel
        flow(StudyCenterQueryFlow(vm, ids, null, 3))
            .onStart(FlowStartAction(f, null, 22))
            .catch(FlowErrorAction(f, null, 13))
            .collect(SubjectCollector(subjects, f, 3))
    }

    // ——— ModifySystemActivity ———
    private suspend fun launchModifySystem(a: ModifySystemActivity) {
        val adapter = a.adapter
        // Reads the adapter's selected item, or "" when the adapter or that item is null.
        val local = (if (adapter != null) adapter.items[adapter.selectedIndex] as String? else null) ?: ""
        // Matching ignores case, hyphens and spaces. "A-Level" becomes "A-LEVEL", then "ALEVEL",
        // and maps to "ALEVEL"; "o level" maps to "OLEVEL". Anything else is only uppercased, so
        // "ib" becomes "IB" and "" stays "".
        val code = when (local.uppercase().replace("-", "").replace(" ", "")) {
            "ALEVEL" -> "ALEVEL"
            "OLEVEL" -> "OLEVEL"
            else -> local.uppercase()
        }
        val vm = a.viewModel
        flow(UserParamRequestFlow(vm, code, null, 6))
            .onStart(FlowStartAction(a, null, 23))
            .catch(FlowErrorAction(a, null, 14))
            .collect(ResultCollector(a, 4))
    }

    // ——— MyAdminActivity ———
    private suspend fun launchMyAdmin(a: MyAdminActivity) {
        val vm = a.viewModel
        flow(AdminRequestFlow(vm, null, 1))
            .onStart(AdminStartAction(a, null, 1))
            .catch(FlowCatchAction(a, null, 23))
            .collect(ResultCollector(a, 5))
    }

    // ——— MyChildrenActivity ———
    private suspend fun launchMyChildren(a: MyChildrenActivity) {
        // The not-null assertion throws NullPointerException before any flow is built if the view
        // model is null.
        val vm = a.viewModel!!
        flow(UserRequestFlow(vm, null, 2))
            .onStart(ChildrenStartAction(a, null, 0))
            .catch(ChildrenErrorAction(a, null, 0))
            .collect(ResultCollector(a, 6))
    }

    // ——— MyParentActivity ———
    private suspend fun launchMyParent(a: MyParentActivity) {
        val vm = a.viewModel
        flow(UserRequestFlow(vm, null, 3))
            .onStart(ParentStartAction(a, null, 0))
            .catch(ParentErrorAction(a, null, 0))
            .collect(ResultCollector(a, 9))
    }

    // ——— StudyCenterFragment ———
    private suspend fun launchStudyCenter(f: StudyCenterFragment) {
        // The context is taken before switching threads. requireContext throws
        // IllegalStateException if the fragment is not attached at that moment.
        val ctx = f.requireContext()
        withContext(Dispatchers.IO, BackgroundTask(ctx, BackgroundCallback(9), null, 16))
        // The fragment may have been detached or lost its view during the IO work, so the UI step
        // runs only when it is still added and has a view.
        if (f.isAdded && f.view != null) {
            // A null result from TypingTextBuilder.build becomes an empty string, and the
            // animation is skipped when the binding is null.
            val text = TypingTextBuilder.build(emptyList()) ?: ""
            val b = f.binding as FragmentStudyCenterBinding?
            if (b != null) TypeWriterTextView.animateText(b.typeWriter, text)
        }
    }
}
