/*
 * Packs many unrelated one-argument callbacks into one function type. The constructor stores a
 * receiver and a byte that picks a branch. Each branch casts the receiver and the argument to that
 * branch's fixed types, so pairing a receiver with the wrong byte throws ClassCastException on
 * invocation. Some branches return a value (text, a Boolean or a helper's result), and the rest
 * run side effects and return Unit.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import android.os.Handler
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import com.renvenia.tac.upgrade.service.AppUpgradeDownloadService
import com.hyphenate.easeui.feature.chat.activities.ChatUIKitShowBigImageActivity
import com.hyphenate.easeui.feature.chat.activities.ChatUIKitShowNormalFileActivity
import com.hyphenate.easeui.feature.chat.chathistory.ChatUIKitHistoryFragment
import com.hyphenate.easeui.feature.chat.reaction.ChatUIKitMessageReactionsDialog
import com.hyphenate.easeui.feature.chat.reply.ChatUIKitMessageReplyView
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitMessageListLayout
import com.hyphenate.easeui.feature.contact.ChatUIKitContactDetailsActivity
import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitThreadFragment
import com.hyphenate.easeui.model.ChatUIKitEvent
import com.hyphenate.easeui.widget.ChatUIKitTitleBar
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowFile
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowVideo
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import androidx.fragment.app.FragmentActivity
import okhttp3.internal.cache.DiskLruCache
import org.json.JSONObject

class DispatchFunction1(
    val defaultValue: Any?,
    val target: Byte
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (target.toInt()) {
            // Printing a collection element: an element that is the collection itself prints as
            // "(this Collection)", because calling toString on it would recurse into the
            // collection's own toString without end.
            0 -> if (obj === (defaultValue as Collection<*>)) "(this Collection)" else obj.toString()
            // Same guard for "key=value" map entries: a key or value that is the map itself prints
            // as "(this Map)" instead of recursing.
            1 -> {
                val map = defaultValue as Map<*, *>
                val entry = obj as Map.Entry<*, *>
                val key = entry.key
                val builder = StringBuilder(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            2 -> {
                val fragment = defaultValue as AnswerQuestionFragment
                val index = obj as Int
                fragment.selectedResults.getValue(index).first as CharSequence
            }
            // Handles upgrade download service events. Start and message events both clear the
            // handler's initialized flag and post a main-thread action, and the message event's
            // action carries the message text. The other event goes straight to stopping the
            // download. Any unknown event is reported and returns null without stopping it.
            3 -> {
                val appUpgradeDownloadService = defaultValue as AppUpgradeDownloadService
                val serviceEvent = obj as DispatchPayload
                if (serviceEvent == InstallSuccess) {
                    MainThreadHandler.initialized = false
                    MainThreadHandler.mainHandler.post(DelayedActionRunnable(null, 3))
                } else if (serviceEvent is InstallFailure) {
                    val message = serviceEvent.message
                    MainThreadHandler.initialized = false
                    MainThreadHandler.mainHandler.post(DelayedActionRunnable(message, 3))
                } else if (serviceEvent != InstallCancelled) {
                    Logger2.reportUnexpected()
                    return null
                }
                appUpgradeDownloadService.stopDownload(false)
                Unit
            }
            4 -> {
                val flowStateHolder = defaultValue as FlowStateHolder
                val combinedLoadStates = obj as CombinedLoadStates
                val mutableStateFlow = flowStateHolder.stateFlag
                val runnable = flowStateHolder.observer
                // While loading is off, states go straight to every listener on the calling
                // thread. While it is on, only the newest state is kept in the observer's
                // reference. Removing pending callbacks before posting leaves at most one queued
                // run, so a burst of updates is delivered once, with the last value.
                if (!(mutableStateFlow.value as Boolean)) {
                    for (function1 in flowStateHolder.listeners) {
                        @Suppress("UNCHECKED_CAST")
                        (function1 as (CombinedLoadStates) -> Unit).invoke(combinedLoadStates)
                    }
                } else {
                    val handler = flowStateHolder.scheduler.value as Handler
                    handler.removeCallbacks(runnable)
                    @Suppress("UNCHECKED_CAST")
                    (runnable.target as AtomicReference<Any?>).set(combinedLoadStates)
                    handler.post(runnable)
                }
                Unit
            }
            5 -> {
                (defaultValue as BaseActivity<*>).onBackDispatched()
                Unit
            }
            6 -> {
                val activity = defaultValue as BindChildActivity
                activity.finish()
                Unit
            }
            // A finished broadcast cancels the channel it consumed, with the failure as cause.
            7 -> {
                val cause = obj as Throwable?
                (defaultValue as ReceiveChannel<*>).cancel(
                    cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) }
                )
                Unit
            }
            8 -> {
                (defaultValue as SendChannel<*>).close()
                Unit
            }
            9 -> ChatUIKitContactDetailsActivity.q(defaultValue as ChatUIKitContactDetailsActivity, obj as ChatUIKitEvent)
            10 -> ChatUIKitHistoryFragment.j(defaultValue as ChatUIKitHistoryFragment, obj as ChatUIKitTitleBar)
            11 -> ChatUIKitMessageListLayout.g(defaultValue as ChatUIKitMessageListLayout, obj as Int)
            12 -> ChatUIKitMessageReactionsDialog.n(defaultValue as ChatUIKitMessageReactionsDialog, obj as ChatUIKitEvent)
            13 -> ChatUIKitMessageReplyView.a(defaultValue as ChatUIKitMessageReplyView, obj as JSONObject)
            14 -> ChatUIKitRowFile.w(defaultValue as ChatUIKitRowFile, obj as Int)
            15 -> ChatUIKitRowVideo.E(defaultValue as ChatUIKitRowVideo, obj as Throwable?)
            16 -> ChatUIKitShowBigImageActivity.q(defaultValue as ChatUIKitShowBigImageActivity, obj as OnBackPressedCallback)
            17 -> ChatUIKitShowNormalFileActivity.n(defaultValue as ChatUIKitShowNormalFileActivity, obj as Int)
            18 -> ChatUIKitThreadFragment.M(defaultValue as ChatUIKitThreadFragment, obj as ChatUIKitEvent)
            19 -> {
                val multiRoleHolder = defaultValue as ExamPaperLauncher
                val intValue = obj as Int
                // With no progress dialog shown, the percentage is dropped. Otherwise the text is
                // the formatted download progress string with the same number.
                val dialog = multiRoleHolder.currentDialog as ExamDownloadProgressDialogFragment?
                if (dialog != null) {
                    val text = (multiRoleHolder.activity as FragmentActivity)
                        .getString(R.string.exam_download_progress, intValue)
                    dialog.updateProgress(intValue, text)
                }
                Unit
            }
            20 -> {
                val subjectListFragment = defaultValue as SubjectListFragment
                val num = obj as Int
                val context = subjectListFragment.requireContext()
                EquationBitmapRenderer.startComboExam(num, context)
                Unit
            }
            21 -> {
                val cachedDataStore = defaultValue as CachedDataStore<*>
                val th = obj as Throwable?
                if (th != null) {
                    cachedDataStore.cache.tryUpdate(ClosedState(th))
                }
                // The lazily opened connection is closed only if it was already opened, so closing
                // never forces it to be built.
                if (cachedDataStore.connectionDelegate.isInitialized()) {
                    cachedDataStore.connection.close()
                }
                Unit
            }
            22 -> {
                // Returns true only for a non-ad post whose user id equals userId. If both the
                // post's user and userId are null, the comparison is null == null, so such a post
                // matches.
                val userId = defaultValue as String?
                val postBean = obj as PostBean
                var matches = false
                if (!postBean.isAd) {
                    val user = postBean.user
                    if ((user?.user_id) == userId) {
                        matches = true
                    }
                }
                matches
            }
            23 -> {
                // Cases 23 to 27 share one pattern. Inside a DiscoverFragment, the parent applies
                // the number to all its child fragments. Standing alone, the fragment removes the
                // post with that id from its own adapter.
                val userListFragment2 = defaultValue as UserListFragment2
                val intValue2 = obj as Int
                val parentFragment = userListFragment2.parentFragment
                val discoverFragment = if (parentFragment is DiscoverFragment) parentFragment else null
                if (discoverFragment != null) {
                    discoverFragment.applyCountToFragments(intValue2)
                } else {
                    userListFragment2.adapter.removePostById(intValue2)
                }
                Unit
            }
            24 -> {
                val institutionPostFragment = defaultValue as InstitutionPostFragment
                val intValue3 = obj as Int
                val parentFragment2 = institutionPostFragment.parentFragment
                val discoverFragment = if (parentFragment2 is DiscoverFragment) parentFragment2 else null
                if (discoverFragment != null) {
                    discoverFragment.applyCountToFragments(intValue3)
                } else {
                    institutionPostFragment.adapter.removePostById(intValue3)
                }
                Unit
            }
            25 -> {
                val refreshListFragment4 = defaultValue as RefreshListFragment4
                val intValue4 = obj as Int
                val parentFragment3 = refreshListFragment4.parentFragment
                val discoverFragment = if (parentFragment3 is DiscoverFragment) parentFragment3 else null
                if (discoverFragment != null) {
                    discoverFragment.applyCountToFragments(intValue4)
                } else {
                    refreshListFragment4.adapter.removePostById(intValue4)
                }
                Unit
            }
            26 -> {
                val userRecordFragment5 = defaultValue as UserRecordFragment
                val intValue5 = obj as Int
                val parentFragment5 = userRecordFragment5.parentFragment
                val discoverFragment = if (parentFragment5 is DiscoverFragment) parentFragment5 else null
                if (discoverFragment != null) {
                    discoverFragment.applyCountToFragments(intValue5)
                } else {
                    userRecordFragment5.adapter.removePostById(intValue5)
                }
                Unit
            }
            27 -> {
                val userFansListFragment4 = defaultValue as UserFansListFragment
                val intValue6 = obj as Int
                val parentFragment4 = userFansListFragment4.parentFragment
                val discoverFragment = if (parentFragment4 is DiscoverFragment) parentFragment4 else null
                if (discoverFragment != null) {
                    discoverFragment.applyCountToFragments(intValue6)
                } else {
                    userFansListFragment4.adapter.removePostById(intValue6)
                }
                Unit
            }
            // The byte is matched exactly, so every value not listed, including negatives, falls
            // to the last branch.
            // A journal write failed: the cache is marked so that the journal is rebuilt. The flag
            // is private to okhttp's and coil's caches, so it is set by reflection.
            28 -> markJournalErrors(defaultValue as DiskLruCache, obj as IOException)
            else -> markJournalErrors(defaultValue!!, obj as IOException)
        }
    }

    private fun markJournalErrors(cache: Any, e: IOException): Any {
        val field = cache.javaClass.getDeclaredField("hasJournalErrors")
        field.isAccessible = true
        field.setBoolean(cache, true)
        return Unit
    }
}
