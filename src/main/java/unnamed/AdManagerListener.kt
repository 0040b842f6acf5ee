/*
 * Runs one of many small screen and library actions through a single no-argument callback type.
 * Each instance pairs an owner object with a byte kind, and invoke() casts the owner to the type
 * that kind expects before running that case. Some cases return a value the caller uses, such as a
 * download manager, a certificate list, a color, a height or a decode result. The rest perform a
 * side effect and return Unit. The owner's runtime type must match the kind, or the cast throws
 * ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View

import androidx.fragment.app.Fragment

import coil.decode.GifDecoder

import com.renvenia.base_library.widget.textview.TypeWriterTextView
import com.renvenia.tac.TacApplication
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamResultActivityV2
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import com.enzo.matisse.internal.ui.activity.MatisseActivity
import com.enzo.matisse.internal.ui.activity.MatisseSingleActivity
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitUnreadNotificationView
import com.hyphenate.easeui.widget.ChatUIKitWaveView

import java.security.cert.X509Certificate
import java.util.ArrayList


import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.Handshake
import okhttp3.internal.http2.Http2Connection

/**
 * Shared no-argument callback; [kind] selects which action is run on [owner].
 */
class AdManagerListener(val owner: Any, val kind: Byte) : Function0<Any?> {
    /**
     * Every branch returns directly, so each call runs exactly one case. Because kind is fixed at
     * construction, the same instance always takes the same branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0.toByte() -> {
                return ChatUIKitUnreadNotificationView.b(owner as ChatUIKitUnreadNotificationView)
            }
            1.toByte() -> {
                return ChatUIKitWaveView.a(owner as ChatUIKitWaveView)
            }
            2.toByte() -> {
                // Plays a short haptic tap, then opens the add-school dialog in the fragment's
                // child fragment manager.
                val fragment: Fragment = owner as ChooseSchoolFragment
                val application: TacApplication = AppGlobals.getApplication()
                val sdkInt: Int = Build.VERSION.SDK_INT
                var vibrator: Vibrator?
                if (sdkInt < 31) {
                    val systemService = application.getSystemService("vibrator")
                    val vibrator2 = if (systemService is Vibrator) systemService else null
                    vibrator = vibrator2
                } else {
                    val manager: VibratorManager? = LanguageUtils.getVibratorManager(application)
                    vibrator = if (manager != null) manager.getDefaultVibrator() else null
                }
                // With no vibrator available the tap is skipped, but the dialog step below still
                // runs.
                if (vibrator != null) {
                    // One 50 ms pulse; -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                    vibrator.vibrate(VibrationEffect.createOneShot(50L, -1))
                }
                val childFragmentManager = fragment.getChildFragmentManager()
                // The tag lookup keeps a second dialog from stacking when the callback fires twice
                // in quick succession. Either way the result is Unit.
                if (childFragmentManager.findFragmentByTag("AddSchoolDialog") == null) {
                    AddSchoolDialogFragment().show(childFragmentManager, "AddSchoolDialog")
                    return Unit
                }
                return Unit
            }
            3.toByte() -> {
                // The combo paper launcher: an ExamPaperLauncher holding a ComboExamDownloadManager
                ((owner as ExamPaperLauncher).downloadManager as ComboExamDownloadManager).cancel()
                LogUtils.info("ComboExamPaperLauncher", "Download cancelled by user")
                return Unit
            }
            4.toByte() -> {
                // The certificate pinner's chain: the handshake's peer certificates as X509
                return (owner as Handshake).peerCertificates.map { it as X509Certificate }
            }
            5.toByte() -> {
                (owner as TargetHolder).target = null
                return Unit
            }
            6.toByte() -> {
                // The launch returns at once, so the kind-12 work runs later in the coroutine,
                // after this call has returned.
                val activity: DeleteUserActivity = owner as DeleteUserActivity
                LifecycleScopes.coroutineScope(activity.lifecycle)
                    .launch(block = ScreenLoadSuspendLambda(activity, null, 12.toByte()))
                return Unit
            }
            7.toByte() -> {
                // The discover feed's ad manager listener: rebuilds the mixed post and ad list
                (owner as DiscoverPostAdapter).refreshMixedList()
                return Unit
            }
            8.toByte() -> {
                // Each call constructs a new manager for the given exam activity. Kinds 8 and 9
                // differ only in the activity type passed in.
                return ComboExamDownloadManager(owner as DoExamImplComboActivity)
            }
            9.toByte() -> {
                return ComboExamDownloadManager(owner as DoExamImplInstitutionActivity)
            }
            10.toByte() -> {
                // Returns the owner list itself; the cast makes no copy, so the caller shares the
                // same list.
                return owner as ArrayList<*>
            }
            11.toByte() -> {
                (owner as ComboAddTopicDialog).handleAction()
                return Unit
            }
            12.toByte() -> {
                val activity: ExamDistributePaperActivity = owner as ExamDistributePaperActivity
                // The adapter's selection-changed callback
                activity.updateButtonState()
                return Unit
            }
            13.toByte() -> {
                (owner as ExamMyComboTestsActivity).animator = null
                return Unit
            }
            14.toByte() -> {
                ((owner as ExamPaperLauncher).downloadManager as ExamDownloadManager).cancel()
                LogUtils.info("ExamPaperLauncher", "Download cancelled by user")
                return Unit
            }
            15.toByte() -> {
                val activity: ExamRedistributePaperActivity = owner as ExamRedistributePaperActivity
                // Same action as kind 12, applied to the redistribute screen.
                activity.updateButtonState()
                return Unit
            }
            16.toByte() -> {
                val activity: ExamResultActivityV2 = owner as ExamResultActivityV2
                // Re-renders from the activity's own results field rather than from fresh data.
                activity.showResults(activity.results)
                return Unit
            }
            17.toByte() -> {
                val view: View = owner as ExoVideoView2
                // Returns 12% of the view's current height as a Float. For example, a 500 px view
                // gives 60.0, and a view not yet laid out (height 0) gives 0.0.
                return view.getHeight() * 0.12f
            }
            18.toByte() -> {
                // The body decode() runs interruptibly: decodes the GIF into a DecodeResult
                val decoder = owner as GifDecoder
                // runBlocking holds the calling thread until the suspending decode completes, then
                // returns its result.
                return runBlocking { decoder.decode() }
            }
            19.toByte() -> {
                val fragment: Fragment = owner as ExamPastsFragment
                // Logged-in users go straight to paper creation with the fixed code "JINGSAI".
                // Everyone else is sent to the login screen instead.
                if (TacAccountManager.isLoggedIn()) {
                    val context = fragment.requireContext()
                    ExamPaperNavigator.startCreatePaper(context, "JINGSAI")
                    return Unit
                }
                val context2 = fragment.requireContext()
                AppCallbacks.startLoginActivity(-1, context2)
                return Unit
            }
            20.toByte() -> {
                val subFragment: ExamSubV2Fragment = owner as ExamSubV2Fragment
                if (TacAccountManager.isLoggedIn()) {
                    val context3 = subFragment.requireContext()
                    // Same flow as kind 19, except the code passed to paper creation comes from
                    // the fragment's systemCode.
                    ExamPaperNavigator.startCreatePaper(context3, subFragment.systemCode)
                    return Unit
                }
                val context4 = subFragment.requireContext()
                AppCallbacks.startLoginActivity(-1, context4)
                return Unit
            }
            21.toByte() -> {
                // Kinds 21 to 23 return the same white color int. requireContext() throws
                // IllegalStateException when the fragment is not attached.
                return (owner as Fragment).requireContext().getColor(com.renvenia.tac.R.color.color_white)
            }
            22.toByte() -> {
                return (owner as Fragment).requireContext().getColor(com.renvenia.tac.R.color.color_white)
            }
            23.toByte() -> {
                return (owner as Fragment).requireContext().getColor(com.renvenia.tac.R.color.color_white)
            }
            24.toByte() -> {
                val fragment: StudyCenterFragment = owner as StudyCenterFragment
                // The default greeting of the loaded greetings config
                var text: String? = AppUtils2.getStudyGreeting(emptyList())
                // A null greeting becomes an empty string, so the typewriter always receives
                // non-null text.
                if (text == null) {
                    text = ""
                }
                val viewBinding = fragment.binding as FragmentStudyCenterBinding?
                if (viewBinding != null) {
                    TypeWriterTextView.animateText(viewBinding.typeWriter, text)
                }
                return Unit
            }
            25.toByte() -> {
                // A degraded ping, written on the connection's writer queue
                (owner as Http2Connection).writePing(false, Http2Connection.DEGRADED_PING, 0)
                return Unit
            }
            26.toByte() -> {
                val context: Context = owner as InstitutionComboCommitDetailActivity
                ToastUtils.show(0, context.getString(com.renvenia.tac.R.string.institution_reminder_sent))
                return Unit
            }
            27.toByte() -> {
                (owner as InstitutionComboListActivity).indicatorAnimator = null
                return Unit
            }
            28.toByte() -> {
                val activity: Activity = owner as MatisseActivity
                // Result code 0 is Activity.RESULT_CANCELED, so the caller receives a cancelled
                // pick with no data.
                activity.setResult(0)
                activity.finish()
                return Unit
            }
            else -> {
                // Any kind not matched above lands here, including any value beyond 28, and the
                // owner is cast to MatisseSingleActivity.
                val activity: Activity = owner as MatisseSingleActivity
                activity.setResult(0)
                activity.finish()
                return Unit
            }
        }
    }
}
