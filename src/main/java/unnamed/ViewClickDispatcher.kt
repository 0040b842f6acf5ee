/*
 * Serves as one View.OnClickListener for many screens. actionId selects a branch, and target is
 * cast to the type that branch expects, so an id paired with the wrong target throws
 * ClassCastException on click. Branches forward to the target's own callbacks, dismiss or finish
 * it, start other activities with intent extras, or launch suspend work in the target's lifecycle
 * coroutine scope so the work is cancelled with the screen. Any id outside 0 to 28 falls to the
 * last branch, which expects ModifySystemActivity. Branch 9 drives analysis translation through
 * AnalysisTranslator's shared counters, and branch 20 sends reminders to several users and counts
 * down their results.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.coroutineScope
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.TacApplication
import com.renvenia.tac.model.bean.exam.hasSubmitted
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.debug.DebugAccountInfoActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.exam.view.ExamAnalysisView
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.login.RegisterActivity
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import com.renvenia.tac.ui.user_center.activity.FansActivity
import com.renvenia.tac.ui.user_center.activity.FansDataAnalysisActivity
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import com.renvenia.tac.ui.user_center.activity.MedalDetailActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.common.dialog.CustomDialog
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ViewClickDispatcher(val target: Any, val actionId: Byte) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId.toInt()) {
            0 -> {
                val fragment = target as LoginYearFragment
                LogUtil.i("ChooseYearFragment", "ready to go!")
                // If the fragment is not attached or has no activity, only a warning is logged: no
                // vibration and no year handling.
                if (fragment.isAdded && fragment.activity != null) {
                    val application = TacApplication.instance
                    // On API 31 and later the vibrator comes from VibratorManager, and earlier
                    // versions use the "vibrator" system service. If either lookup yields null,
                    // the vibration is skipped.
                    val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= 31) {
                        application.getSystemService(VibratorManager::class.java)?.defaultVibrator
                    } else {
                        application.getSystemService("vibrator") as? Vibrator
                    }
                    // A 50 ms one-shot pulse, where -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                    vibrator?.vibrate(VibrationEffect.createOneShot(50L, -1))
                    val activity = fragment.activity
                    if (activity is RegisterActivity) {
                        // A null or empty systemCode goes straight to the next step. Otherwise
                        // the code is submitted in the fragment's lifecycle scope, which cancels
                        // the work if the fragment is destroyed. Hosts other than RegisterActivity
                        // get only the vibration.
                        if (TextUtils.isEmpty(activity.systemCode)) {
                            activity.goNext()
                        } else {
                            val code = activity.systemCode
                            fragment.lifecycle.coroutineScope.launch {
                                fragment.submitSelectedYear(activity)
                            }
                        }
                    }
                } else {
                    LogUtil.w("ChooseYearFragment", "Fragment not attached to activity, skipping year selection")
                }
            }

            1 -> {
                CustomDialog.e(target as EditText, v)
            }

            2 -> {
                CustomDialog.f(target as CustomDialog, v)
            }

            3 -> {
                val dialog = target as DatePickerDialog
                val cb = dialog.listener
                if (cb != null) {
                    val y: Int = dialog.year
                    // The listener receives year, month, the date text and day, in that order. The
                    // dialog is dismissed whether or not a listener is set.
                    cb.onDateSelected(y, dialog.month, dialog.dateText, dialog.day)
                }
                dialog.dismiss()
            }

            4 -> {
                val holder = target as StudyWeekViewHolder
                // Both currentDay!! assertions throw NullPointerException if the holder has no day
                // bound. Only the year and month are passed on, not the day.
                holder.onDayClick.invoke(
                    holder.currentDay!!.date.year,
                    holder.currentDay!!.date.monthValue
                )
            }

            5 -> {
                val activity = target as DebugAccountInfoActivity
                // Copies the whole text of the scrollable view to the clipboard as plain text with
                // an empty label.
                val text = (activity.binding as DebugAccountInfoBinding).tvScrollable.text.toString()
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("", text))
            }

            6 -> {
                val context = target as DeleteUserActivity
                // This click only shows a confirmation dialog. Confirming runs
                // ContextActionDispatcher action 6 on this activity, and cancelling uses
                // DialogCancelListener 26.
                val builder = AlertDialogBuilder(context)
                builder.title = context.getString(R.string.common_tips)
                builder.message = context.getString(R.string.delete_user)
                builder.positiveText = context.getString(R.string.dialog_sure)
                builder.positiveListener = ContextActionDispatcher(context, 6)
                builder.negativeText = context.getString(R.string.dialog_cancel)
                builder.negativeListener = DialogCancelListener(26)
                builder.build().show()
            }

            7 -> {
                val act = target as DoExamImplComboActivity
                // Nothing happens while examData is null. The question index is 1-based, so a
                // pager on item 0 sends 1. The feedback screen gets type 5, the paper id, and the
                // JSON string as "ext".
                act.examData?.run {
                    val msg = JSONObject().apply {
                        put("paper_id", paperId)
                        put("paper_name", paperDetail.paper.name)
                        put("question_index", act.binding.viewPager.currentItem + 1)
                    }.toString()
                    act.startActivity(
                        Intent(act, FeedBackActivity::class.java)
                            .putExtra("type", 5)
                            .putExtra("id", paperId)
                            .putExtra("ext", msg)
                    )
                }
            }

            8 -> {
                val act = target as DoExamImplInstitutionActivity
                // Passes the activity's current systemCode and paperId, read at the moment of the
                // click.
                act.startActivity(
                    Intent(act, ExamRedistributePaperActivity::class.java)
                        .putExtra("systemCode", act.systemCode)
                        .putExtra("paperId", act.paperId)
                )
            }

            9 -> {
                val view = target as ExamAnalysisView
                // Each early return leaves the view unchanged. The cases are: no question, an
                // empty searchText, ExamAnalysisView.isChineseOrJapanese() being false, or a null
                // analysis. searchText!! throws if searchText is null.
                val q = view.question ?: return
                if (view.searchText!!.isEmpty() || !ExamAnalysisView.isChineseOrJapanese()) return
                val analysis = q.analysis ?: return
                // Only translate when the analysis has some non-blank text
                if (analysis.none { it.type == "text" && !it.content.isNullOrBlank() }) return

                // "en" is chosen whenever English is showing, which makes this click switch back.
                // Otherwise the language is "zh", or "jp" for a device language of "ja" or "jp",
                // or "" for any other. For example, a device set to "ja" while the original is
                // showing translates to "jp".
                val lang = if (view.showEnglish) {
                    "en"
                } else if (LanguageUtils.isLanguage("zh")) {
                    "zh"
                } else {
                    val current = LanguageUtils.getLanguage()
                    if (TextUtils.equals("ja", current) || TextUtils.equals("jp", current)) "jp" else ""
                }
                if (TextUtils.equals(lang, "en")) {
                    view.showEnglish = false
                    // When leaving English, requestVersion is bumped. The host's loading view is
                    // hidden only when pendingCount was non-zero, and the count is zero afterwards.
                    AnalysisTranslator.requestVersion++
                    if (AnalysisTranslator.pendingCount != 0) {
                        AnalysisTranslator.pendingCount = 0
                        val host = view.translateHost
                        if (host != null) {
                            // The exam question page is the host; its loading view goes.
                            (host as ExamQuestionCallbacks).fragment.hideLoading()
                        }
                    }
                    view.renderAnalysis("")
                    view.updateTranslateButton()
                } else {
                    if (!view.showEnglish) {
                        view.renderAnalysis("")
                    }
                    // The two ExamAnalysisAction instances, with ids 0 and 1, and the speech
                    // callback are all bound to this view. The speech callback also gets the
                    // chosen language.
                    AnalysisTranslator.translate(
                        view.searchText,
                        lang,
                        ExamAnalysisAction(view, 0),
                        ExamAnalysisAction(view, 1),
                        AnalysisSpeechCallback(view, lang, 6)
                    )
                }
            }

            10 -> {
                (target as CallbackHolder).clickCallback?.invoke()
            }

            11 -> {
                // The callback runs before dismiss, so it still sees the dialog fragment showing.
                val frag = target as ExamDownloadProgressDialogFragment
                frag.dismissCallback?.invoke()
                frag.dismiss()
            }

            12 -> {
                (target as ExamFilterOverlayView).hidePanel(true)
            }

            // Acts only for a short-answer question, under a DoExamBaseActivity host that is not
            // in browse mode. It records "1" as the answer for that question id, then redraws the
            // question with showQuestion. In every other case the click does nothing.
            13 -> {
                val frag = target as StudentExamQuestionFragment
                val q = frag.question
                if (q != null) {
                    val act = frag.activity as? DoExamBaseActivity
                    if (act != null && !act.browseMode) {
                        if (q.isShortAnswer()) {
                            act.setAnswer(q.questioin_id, "1")
                            LogUtil.i("ExamFragmentV2", "view short answer analysis, questionId=" + q.questioin_id)
                            frag.showQuestion()
                        }
                    }
                }
            }

            14 -> {
                val listView = target as ExpandablePaperListView
                // Passes the opposite of the current expanded state, so each click flips it.
                listView.toggleExpansion(!listView.expanded, true)
            }

            15 -> {
                (target as FansActivity).finish()
            }

            16 -> {
                val activity = target as FansDataAnalysisActivity
                // Starts two loaders, ids 1 and 0, as separate coroutines in the activity's
                // lifecycle scope. They run independently, so neither waits for the other and they
                // may finish in either order.
                activity.lifecycle.coroutineScope.launch { FansDataAnalysisLoader(1.toByte(), activity).load() }
                activity.lifecycle.coroutineScope.launch { FansDataAnalysisLoader(0.toByte(), activity).load() }
            }

            17 -> {
                val holder = target as RankAndFansViewHolder
                // Starts the fans analysis screen from the item view's context.
                val ctx: Context = holder.itemView.context
                ctx.startActivity(
                    Intent(
                        ctx,
                        FansDataAnalysisActivity::class.java
                    )
                )
            }

            18 -> {
                val activity = target as FeedBackActivity
                // Runs the K_FEED_BACK launcher with a null argument in the activity's lifecycle
                // scope, so the work is cancelled when the activity is destroyed.
                activity.lifecycle.coroutineScope.launch { CoroutineLauncher(activity, CoroutineLauncher.K_FEED_BACK).invoke(null) }
            }

            19 -> {
                val frag = (target as ExamPastsFragment)
                // requireContext throws IllegalStateException if the fragment is not attached.
                // Missing arguments leave each value null, and ts becomes "".
                val ctx: Context = frag.requireContext()
                val args = frag.getArguments()
                val slist: ArrayList<SubjectBean>? = if (args != null) {
                    // On API 33 and later the parcelable list is read through the IntentExtras
                    // helper. Older versions use the Bundle getter keyed "subjectList".
                    if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.getSubjectListFromBundle(args) as ArrayList<SubjectBean>?
                    } else {
                        args.getParcelableArrayList("subjectList")
                    }
                } else null
                val tlist = args?.getStringArrayList("textbookVersionList")
                val ts = if (args != null) {
                    args.getString("currentTextbookVersion", "")
                } else ""
                val resp: SystemSubjectsResponse? = if (args != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.getSystemSubjectsResponseBundle(args) as SystemSubjectsResponse?
                    } else {
                        args.getParcelable("systemSubjectsResponse")
                    }
                } else null
                // The screen takes the editions and subjects from resp; slist and tlist are not sent.
                ExamPaperNavigator.start(
                    ctx, "JINGSAI", ts, resp
                )
            }

            20 -> {
                val activity = target as InstitutionComboCommitDetailActivity
                val any = activity.binding as InstitutionCommitBinding
                // Reminders go out only when the "remind all" box is checked and the combo has a
                // non-blank name. Otherwise the click does nothing.
                val checked = any.cbReminderAll.isChecked
                if (checked) {
                    val name = activity.comboItem?.name ?: ""
                    if (name.isNotBlank()) {
                        val list = activity.commitList
                        // Picks users who have not submitted and removes duplicates, keeping
                        // first-seen order, so [a, b, a] becomes [a, b]. commitList!! throws if
                        // the list is null.
                        val ids = list!!.filter { !it.hasSubmitted() }.map { it.user_id }.toSet().toList()
                        if (ids.isNotEmpty()) {
                            // The counter is set to the full count before any send. Each callback
                            // then decrements it, and exactly one of them sees 0 and calls
                            // onPushToMsgEnd. For example, with 3 ids and results fail, success,
                            // fail, the counter goes 3→2→1→0 and onPushToMsgEnd(true) runs once.
                            activity.sendCounter.set(ids.size)
                            // One flag is shared by every callback. Any single success makes the
                            // final report true, even if later sends fail.
                            val hasSuccess = Ref.BooleanRef()
                            ids.forEach { uid ->
                                val onSuccess: () -> Unit = {
                                    hasSuccess.element = true
                                    if (activity.sendCounter
                                            .decrementAndGet() == 0
                                    ) {
                                        activity.onPushToMsgEnd(hasSuccess.element)
                                    }
                                }
                                val onFail: (String?) -> Unit = {
                                    if (activity.sendCounter
                                            .decrementAndGet() == 0
                                    ) {
                                        activity.onPushToMsgEnd(hasSuccess.element)
                                    }
                                }
                                // A blank id counts as an immediate failure, so the counter still
                                // reaches zero.
                                if (uid!!.isBlank()) {
                                    onFail("invalid user id")
                                } else {
                                    // Sends one text message per user naming the combo.
                                    // ReminderSendCallback carries the success and failure lambdas
                                    // for that user.
                                    val text = activity.getString(R.string.institution_remind_paper_incomplete, name)
                                    val message = EMMessage.createTextSendMessage(text, uid)
                                    message.setMessageStatusCallback(ReminderSendCallback(onSuccess, uid, onFail))
                                    EMClient.getInstance().chatManager().sendMessage(message)
                                }
                            }
                        }
                    }
                }
            }

            21 -> {
                (target as DelayedActionRunnable).run()
            }

            22 -> {
                val any = target as LoadingLayout
                // Dispatches a LoadingPageEvent into the layout's own state machine, which decides
                // the next page state.
                any.stateMachine.dispatch(LoadingPageEvent(""))
            }

            23 -> {
                val activity = target as MedalDetailActivity
                activity.finish()
            }

            24 -> {
                val dialog = target as MedalDialogFragment
                // Forwards the clicked view to the dialog's listener. If no listener is set,
                // nothing happens, and v!! throws if the view is null.
                if (dialog.listener != null) {
                    dialog.listener!!.onClick(v!!)
                }
            }

            25 -> {
                val activity = target as MessageAttentionActivity
                // This branch and the next two reload their message lists by calling
                // loadData(false) in the activity's lifecycle scope, so a pending load is
                // cancelled when the activity is destroyed.
                activity.lifecycle.coroutineScope.launch { activity.loadData(false) }
            }

            26 -> {
                val activity = target as MessageCommentAtActivity
                activity.lifecycle.coroutineScope.launch { activity.loadData(false) }
            }

            27 -> {
                val activity = target as MessageStartActivity
                activity.lifecycle.coroutineScope.launch { activity.loadData(false) }
            }

            28 -> {
                val activity = target as MistakeBookV2Activity
                // Like the feedback branch, runs a launcher in the lifecycle scope, here keyed
                // K_MISTAKE_BOOK.
                activity.lifecycle.coroutineScope.launch { CoroutineLauncher(activity, CoroutineLauncher.K_MISTAKE_BOOK).invoke(null) }
            }

            else -> {
                // Any unmatched id lands here, so the target must be a ModifySystemActivity. It
                // runs the K_MODIFY_SYSTEM launcher with a null argument.
                val activity = target as ModifySystemActivity
                activity.lifecycle.coroutineScope.launch { CoroutineLauncher(activity, CoroutineLauncher.K_MODIFY_SYSTEM).invoke(null) }
            }

        }
    }
}
