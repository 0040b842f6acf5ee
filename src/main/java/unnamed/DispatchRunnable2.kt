/*
 * Runs one deferred action chosen by a kind byte, holding two untyped slots, target and argument,
 * that run() casts to the types that kind expects. Instances are built with kind last, or through
 * the transition constructor, and are then posted to a handler, a view or a thread. For an app
 * upgrade, kind 20 handles a finished download: it stores a failure callback in
 * MainThreadDispatcher.pending and starts a thread running kind 1. Kind 1 installs the APK through
 * PackageInstaller and reports failure through that pending callback. A kind whose slots hold
 * other types fails with a cast exception only when run() executes.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.database.Cursor
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.tac.LauncherActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.Attributes
import com.renvenia.tac.model.bean.study.Part
import com.renvenia.tac.model.bean.study.Question
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.model.bean.user.StudySystem
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView
import com.renvenia.tac.ui.exam.view.ExamScratchpadOverlayView
import com.renvenia.tac.ui.login.RegisterActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
import com.renvenia.tac.upgrade.receiver.ApkInstallResultReceiver
import com.renvenia.tac.upgrade.service.AppUpgradeDownloadService
import com.enzo.matisse.internal.entity.Album
import com.enzo.matisse.internal.ui.activity.MatisseActivity
import com.enzo.matisse.internal.ui.activity.MatisseSingleActivity
import com.github.iielse.imageviewer.widgets.PhotoView2
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatManager
import com.hyphenate.easeui.common.permission.PermissionsManager
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitLayout
import com.hyphenate.easeui.feature.chat.widgets.`ChatUIKitLayout$chatMessageListener$1`
import com.hyphenate.easeui.feature.invitation.ChatUIKitNewRequestsActivity

import java.io.File
import java.io.FileInputStream
import java.time.LocalDate
import java.util.ArrayList

/**
 * The primary constructor is private, so the kind is always set through the two public
 * constructors. A mismatch between kind and slot types is not caught here. It surfaces when run()
 * casts the slots.
 */
class DispatchRunnable2 private constructor(
    val kind: Byte,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Ignores the transition and always builds kind 7, so run() measures the view's on-screen
     * bounds into the given Rect. A null view or rect is accepted here and fails the cast in
     * run().
     */
    constructor(transition: TransitionImpl?, view: View?, bounds: Rect?) : this(7, view, bounds)

    override fun run() {
        // The outer try catches every Throwable only to rethrow it unchanged. A failed cast or an
        // error from any branch therefore propagates to whatever runs this Runnable.
        try {
            // Kinds 0 to 28 have their own branch. Any other value falls to the else branch, which
            // expects the splash view provider and the launcher's MultiDispatchCallback.
            when (kind.toInt()) {
                // Kind 0 passes argument, which may be null, to the target function and drops its
                // result.
                0 -> {
                    (target as Function1<DispatchPayload?, *>).invoke(argument as DispatchPayload?)
                    return
                }
                1 -> {
                    val context = target as Context
                    val apkFile = argument as File
                    val applicationContext = context.applicationContext
                    // session is declared outside the try so that both catch blocks and the final
                    // close can reach it. It stays null if creating or opening the session throws,
                    // and each later call on it is skipped by ?.
                    var session: PackageInstaller.Session? = null
                    try {
                        val packageInstaller = applicationContext.packageManager.packageInstaller
                        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                        // The declared size is the same length passed to openWrite below.
                        params.setSize(apkFile.length())
                        val createSession = packageInstaller.createSession(params)
                        val session1 = packageInstaller.openSession(createSession)
                        session = session1
                        // use closes both streams even when the copy throws. fsync runs before the
                        // write stream closes, so the copied bytes are flushed into the session
                        // before commit.
                        FileInputStream(apkFile).use { stream ->
                            session1.openWrite("package", 0L, apkFile.length()).use { stream1 ->
                                AppUtils2.copy(stream, stream1)
                                session1.fsync(stream1)
                            }
                        }
                        val intent = Intent(applicationContext, ApkInstallResultReceiver::class.java)
                        intent.action = "com.renvenia.tac.action.APK_INSTALL_RESULT"
                        // commit returns at once, and the install outcome arrives later as a
                        // broadcast to ApkInstallResultReceiver through this PendingIntent. The
                        // session id is reused as the request code, so each install gets its own
                        // PendingIntent. The flag value differs on API 31 and later.
                        session1.commit(
                            PendingIntent.getBroadcast(
                                applicationContext,
                                createSession,
                                intent,
                                if (Build.VERSION.SDK_INT >= 31) 167772160 else 134217728
                            ).intentSender
                        )
                    } catch (e: Exception) {
                        // Abandons the session and reports InstallFailure through the pending
                        // callback set by kind 20. The finally closes the session even if
                        // reporting or logging throws.
                        try {
                            session?.abandon()
                            MainThreadDispatcher.instance.dispatchPending(InstallFailure(e.message))
                            LogTags.tags
                            Logger3.error("ApkInstallHelper", "installApk failed: " + e.message)
                        } finally {
                            session?.close()
                        }
                        return
                    } catch (e: Throwable) {
                        session?.close()
                        throw e
                    }
                    // On the success path the session is closed here, and this thread reports
                    // nothing. Success is reported only by the broadcast.
                    session?.close()
                    return
                }
                // Kind 2 calls scheduleNext in finally, so the queue advances even when the task
                // throws. The task's exception still propagates afterwards.
                2 -> {
                    val queue = target as TaskQueue
                    val task = argument as Runnable
                    try {
                        task.run()
                    } finally {
                        queue.scheduleNext()
                    }
                    return
                }
                3 -> {
                    `ChatUIKitLayout$chatMessageListener$1`.a((target as List<*>), (argument as ChatUIKitLayout))
                    return
                }
                4 -> {
                    ChatUIKitNewRequestsActivity.p((target as LinearLayoutManager), (argument as ChatUIKitNewRequestsActivity))
                    return
                }
                5 -> {
                    val fragment = target as LoginSystemFragment
                    val system = argument as StudySystem
                    // Posted work can run after the fragment detaches, so kind 5 acts only while
                    // the fragment is added and has an activity. A host that is not a
                    // RegisterActivity is skipped silently, without the warning.
                    if (fragment.isAdded && fragment.activity != null) {
                        val activity = fragment.activity
                        if (activity is RegisterActivity) {
                            val registerActivity = activity
                            val code = system.code
                            registerActivity.systemCode = code
                            registerActivity.showStep(RegisterStep.SCHOOL)
                        }
                    } else {
                        LogTags.tags
                        Logger3.warn("ChooseSystemFragment",
                            "Fragment not attached to activity, skipping system selection")
                    }
                    return
                }
                6 -> {
                    // Binds the dispatcher to the activity's back invoker once the activity is
                    // created, as ComponentActivity does on API 33 and later.
                    val activity = target as FragmentActivity
                    val dispatcher = argument as OnBackPressedDispatcher
                    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_CREATE) {
                            dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
                        }
                    })
                    return
                }
                7 -> {
                    TransitionImpl.getBoundsOnScreen((target as View), (argument as Rect))
                    return
                }
                8 -> {
                    val effectInfo = target as EffectInfo
                    val operation = argument as androidx.fragment.app.z?
                    effectInfo.a()
                    if (FragmentManager.isLoggingEnabled(2)) {
                        operation.toString()
                    }
                    return
                }
                9 -> {
                    EMChatManager.q((target as EMChatManager), (argument as EMValueCallBack<*>))
                    return
                }
                10 -> {
                    val holder = target as RecyclerView.ViewHolder
                    val binder = argument as PhotoBinder
                    val photoHolder = holder as PhotoViewHolder
                    val bindingAdapterPosition = photoHolder.bindingAdapterPosition
                    // bindingAdapterPosition is -1 once the holder is no longer bound to an
                    // adapter item. Such a stale holder is skipped rather than bound with an
                    // invalid index.
                    if (bindingAdapterPosition != -1) {
                        binder.bindPhoto((photoHolder.binding.photoView as PhotoView2), bindingAdapterPosition)
                    }
                    return
                }
                11 -> {
                    val overlay = target as ExamFilterOverlayView
                    val systems = argument as List<*>
                    val i = ExamFilterOverlayView.DEFAULT_INDEX
                    // Kind 11 does nothing if the overlay was detached before this ran. In that
                    // case it sets no visibility, listeners or posts on a detached view.
                    val attachedToWindow = overlay.isAttachedToWindow
                    if (attachedToWindow) {
                        overlay.visibility = View.VISIBLE
                        val indicator = overlay.indicatorSystem
                        // The scrim around the panel; a tap on it closes the overlay.
                        val container = overlay.scrim
                        // With no systems, the indicator is hidden and no navigator is built. The
                        // subject and edition refreshes and the scrim click listener still run.
                        if (systems.isEmpty()) {
                            indicator.visibility = View.GONE
                        } else {
                            indicator.visibility = View.VISIBLE
                            val navigator = MagicIndicatorNavigator(overlay.context)
                            navigator.setAdapter(ExamNavigatorAdapter(systems, indicator, overlay, 0.toByte()))
                            indicator.bindNavigator(navigator, null)
                            // A selectedSystem missing from the list gives -1, which maps to index
                            // 0. For example, systems [A, B, C] with B selected scroll to index 1,
                            // and selection D scrolls to 0.
                            val indexOf = systems.indexOf(overlay.selectedSystem)
                            val index = if (indexOf < 0) 0 else indexOf
                            // The scroll is posted rather than done now, so it runs after this
                            // pass has finished binding the navigator.
                            overlay.post(IndicatorScrollTask(indicator, index, 1.toByte()))
                        }
                        overlay.refreshSubjectTabs()
                        overlay.refreshEditionIndicator()
                        container.setOnClickListener(ViewClickDispatcher(overlay, 12.toByte()))
                        // The panel slides in once the scrim is laid out.
                        container.post { overlay.animatePanelIn() }
                    }
                    return
                }
                12 -> {
                    (target as Function1<String?, *>).invoke(argument as String?)
                    return
                }
                13 -> {
                    // Kind 13 resets the panel's drag offset and clears dragging before hiding the
                    // overlay. The next time it is shown, it starts from the resting position, not
                    // mid-drag.
                    val panel = target as LinearLayout
                    val overlay = argument as ExamScratchpadOverlayView
                    panel.translationY = 0.0f
                    overlay.dragging = false
                    overlay.visibility = View.GONE
                    return
                }
                14 -> {
                    val fragment = target as StudyCenterFragment
                    val date = argument as LocalDate
                    // The binding is read and null-checked before each use, so both steps are
                    // skipped when the fragment's view is gone. The week listener is installed
                    // only after the calendar has been scrolled to the date.
                    val binding = fragment.binding as FragmentStudyCenterBinding?
                    if (binding != null) {
                        binding.exSevenCalendar.scrollToDate(date)
                    }
                    val binding2 = fragment.binding as FragmentStudyCenterBinding?
                    if (binding2 != null) {
                        binding2.exSevenCalendar.weekScrollListener = StudyCenterCallback(fragment, 0.toByte())
                    }
                    return
                }
                15 -> {
                    // Kinds 15 and 16 run the same steps for the multi-select and single-select
                    // picker activities. The cursor row, the spinner popup and the selected album
                    // all use the same currentSelection index.
                    val cursor = target as Cursor?
                    val activity = argument as MatisseActivity
                    val collection = activity.a
                    cursor?.moveToPosition(collection.currentSelection)
                    val spinner = activity.e
                        ?: throw UninitializedPropertyAccessException("lateinit property mAlbumsSpinner has not been initialized")
                    val position = collection.currentSelection
                    spinner.popup.setSelection(position)
                    spinner.selectAlbum(position, activity)
                    val cur = cursor!!
                    // The uri column is parsed, and a null value becomes an empty string before
                    // Uri.parse. The other three columns go straight into the Album.
                    val string = cur.getString(cur.getColumnIndex("uri"))
                    val album = Album(
                        cur.getString(cur.getColumnIndex("bucket_id")),
                        Uri.parse(string ?: "")!!,
                        cur.getString(cur.getColumnIndex("bucket_display_name")),
                        cur.getLong(cur.getColumnIndex("count"))
                    )
                    if (album.a() && SelectionSpec.DEFAULT.showCamera) {
                        album.d += 1L
                    }
                    activity.m(album)
                    return
                }
                16 -> {
                    val cursor = target as Cursor?
                    val activity = argument as MatisseSingleActivity
                    val collection = activity.a
                    cursor?.moveToPosition(collection.currentSelection)
                    val spinner = activity.e
                        ?: throw UninitializedPropertyAccessException("lateinit property mAlbumsSpinner has not been initialized")
                    val position = collection.currentSelection
                    spinner.popup.setSelection(position)
                    spinner.selectAlbum(position, activity)
                    val cur = cursor!!
                    val string = cur.getString(cur.getColumnIndex("uri"))
                    val album = Album(
                        cur.getString(cur.getColumnIndex("bucket_id")),
                        Uri.parse(string ?: "")!!,
                        cur.getString(cur.getColumnIndex("bucket_display_name")),
                        cur.getLong(cur.getColumnIndex("count"))
                    )
                    if (album.a() && SelectionSpec.DEFAULT.showCamera) {
                        album.d += 1L
                    }
                    activity.m(album)
                    return
                }
                17 -> {
                    // Kinds 17, 18 and 24 only assign the given LayoutParams object to one view of
                    // a holder. The object is set as is, so later changes to it made by its
                    // creator affect that view.
                    val panel = target as RankPostViewHolder
                    val params = argument as ViewGroup.LayoutParams
                    panel.ivBg.layoutParams = params
                    return
                }
                18 -> {
                    val container = target as FeedViewHolder
                    val params = argument as ViewGroup.LayoutParams
                    container.likeIconView.layoutParams = params
                    return
                }
                19 -> {
                    val fragment = target as StudyCenterFragment2
                    val date = argument as LocalDate
                    // Same steps as kind 14, for the not-logged-in study center binding. Here the
                    // week listener forwards each week to ActionDispatcher2 kind 19 for this
                    // fragment.
                    val binding = fragment.binding as StudentFragmentStudyCenterNotLoginBinding?
                    if (binding != null) {
                        binding.exSevenCalendar.scrollToDate(date)
                    }
                    val binding2 = fragment.binding as StudentFragmentStudyCenterNotLoginBinding?
                    if (binding2 != null) {
                        binding2.exSevenCalendar.weekScrollListener = { week -> ActionDispatcher2(fragment, 19.toByte()).invoke(week) }
                    }
                    return
                }
                20 -> {
                    val listener = target as DownloadListener
                    val apkFile = argument as File
                    val service = listener.payload as AppUpgradeDownloadService
                    // The timeout task is removed first, so it cannot fire for a download that has
                    // already completed. Only then are the call reference dropped, the service
                    // marked finished and its foreground notification stopped.
                    service.mainHandler.removeCallbacks(service.timeoutTask)
                    val service2 = listener.payload as AppUpgradeDownloadService
                    service2.downloadCall = null
                    service2.finished = true
                    service2.stopForegroundNotification()
                    MainThreadHandler.initialized = false
                    MainThreadHandler.mainHandler.post(ScheduledTask(apkFile))
                    val service3 = listener.payload as AppUpgradeDownloadService
                    // This callback receives the install failure. On the two checks below it is
                    // called directly. When the install thread fails, it is reached through
                    // MainThreadDispatcher.pending.
                    val callback = DispatchFunction1(service3, 3.toByte())
                    if (apkFile.exists() && apkFile.isFile) {
                        if (service3.packageManager.canRequestPackageInstalls()) {
                            // pending is assigned under the dispatcher's lock before the thread
                            // starts, so kind 1's dispatchPending on failure finds this callback.
                            synchronized(MainThreadDispatcher.instance) {
                                MainThreadDispatcher.pending = callback
                            }
                            // The PackageInstaller work runs on its own thread named apk-install.
                            // This path returns without the toast or stopDownload below.
                            Thread(DispatchRunnable2(service3, apkFile, 1.toByte()), "apk-install").start()
                            return
                        }
                        LogTags.tags
                        Logger3.error("ApkInstallHelper", "installApk: install unknown apps not allowed")
                        callback.invoke(InstallFailure("Install permission not granted"))
                    } else {
                        LogTags.tags
                        Logger3.error("ApkInstallHelper", "installApk: file not found " + apkFile.absolutePath)
                        callback.invoke(InstallFailure("APK file not found"))
                    }
                    // Both the missing-permission path and the missing-file path reach this toast
                    // and stopDownload(false). Only the started install returned earlier.
                    ToastUtils.show(0, service3.getString(R.string.app_update_install_permission_denied))
                    service3.stopDownload(false)
                    return
                }
                21 -> {
                    PermissionsManager.b((target as View), (argument as View))
                    return
                }
                22 -> {
                    val fragment = target as ListDataFragment
                    val items = argument as ArrayList<*>
                    // Kind 22 replaces the load-more adapter's items only while the fragment still
                    // has a binding. Otherwise the list is dropped.
                    val binding = fragment.binding as ListDataBinding?
                    if (binding != null) {
                        (binding.listView.adapter as BaseLoadMoreAdapter).setItems(items)
                    }
                    return
                }
                23 -> {
                    // The solution area is made visible and its previous answer views are removed
                    // before parts are added, so repeated calls do not stack content.
                    val activity = target as QuestionDetailV2Activity
                    val data = argument as QuestionData
                    val g = QuestionDetailV2Activity.DEFAULT_INT
                    (activity.requireBinding() as QuestionDetailBinding).solutionLayout.visibility = View.VISIBLE
                    (activity.requireBinding() as QuestionDetailBinding).richAnswer.removeAllViews()
                    val question: Question? = data.question
                    var list: List<*>? = null
                    if (question != null) {
                        val attributes: Attributes? = question.attributes
                        if (attributes != null) {
                            list = attributes.parts
                        }
                    }
                    // A missing question, attributes or parts list all collapse to an empty list.
                    // That leaves the cleared answer area visible but empty, with addParts never
                    // called.
                    if (list == null) {
                        list = emptyList<Any?>()
                    }
                    if (list.isNotEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        (activity.requireBinding() as QuestionDetailBinding).richAnswer.addParts("", list as List<Part>)
                    }
                    return
                }
                24 -> {
                    val holder = target as MessageCommentViewHolder
                    val params = argument as ViewGroup.LayoutParams
                    holder.imageBg.layoutParams = params
                    return
                }
                25 -> {
                    (target as AppUtils2).applyTypeface(argument as Typeface)
                    return
                }
                26 -> {
                    (target as ListCallback).invoke(argument as List<*>)
                    return
                }
                27 -> {
                    (target as ListCallback).invoke(argument as List<*>)
                    return
                }
                28 -> {
                    val controller = target as androidx.fragment.app.f
                    val operation = argument as androidx.fragment.app.z
                    controller.b.remove(operation)
                    controller.c.remove(operation)
                    return
                }
                else -> {
                    // The splash view provider has put its view on top of the content already.
                    val callback = argument as MultiDispatchCallback
                    val launcher = callback.host as LauncherActivity
                    LauncherActivity.STATE_IDLE
                    launcher.initialized = true
                    launcher.showPrivacyDialog()
                    return
                }
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Public constructor with kind last. For example, DispatchRunnable2(service, apkFile, 1) runs
     * the install branch on whatever thread executes it.
     */
    constructor(target: Any?, argument: Any?, kind: Byte) : this(kind, target, argument)
}
