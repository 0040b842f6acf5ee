/*
 * Runs one deferred action on a stored target. The byte tag decides both the type the target is
 * cast to and what is done with it. Most tags reload a screen's data through loadData(false) or a
 * similar call. Others reset a NestedScrollView to the top, invoke a lambda or Runnable, load
 * emoji font metadata, rethrow a strict-mode Violation, parse a Lottie composition synchronously
 * or launch a LifecycleLaunchBlock in a lifecycle-bound scope.
 */
package unnamed

import android.app.Activity
import android.os.Trace
import android.widget.ImageView
import androidx.core.provider.FontsContractCompat
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.MetadataRepo
import androidx.fragment.app.strictmode.Violation
import coil.Coil
import coil.request.ImageRequest
import coil.size.Size
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.parser.moshi.JsonReader
import com.renvenia.tac.R
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.exam.view.ExamScratchpadOverlayView
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.hyphenate.chat.EMClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.Source
import java.io.InputStream

class ActionRunnable(private val target: Any, private val tag: Byte) : Runnable {

    /**
     * The first argument is dropped, so both constructors build the same object.
     */
    constructor(ignored: Any?, target: Any, tag: Byte) : this(target, tag)

    // The tag selects which action is run on the target
    override fun run() {
        when (tag) {
            0.toByte() -> (target as InstitutionPostFragment).loadPosts(false)
            1.toByte() -> (target as RefreshListFragment4).refreshData(false)
            2.toByte() -> (target as MyScheduleDataFragment).loadData(false)
            3.toByte() -> (target as FansFragment).loadData(false)
            4.toByte() -> EMClient.b(target as EMClient)
            5.toByte() -> {
                val c = target as NestedScrollView
                val condition = ViewCompatTags.viewMap
                // Nested scrolling of type 1 (non-touch) and type 0 (touch) is ended first, and
                // then a zero-duration smooth scroll and scrollTo(0, 0) move the view to the
                // origin.
                c.stopNestedScroll(1)
                c.stopNestedScroll(0)
                c.smoothScrollTo(0, 0, 0)
                c.scrollTo(0, 0)
            }
            6.toByte() -> {
                // Tag 27 does the same for a Runnable; both branches just forward to the code held
                // as the target.
                val t = target as Function0<*>
                t.invoke()
            }
            7.toByte() -> {
                val c = target as ExamDistributePaperActivity
                c.loadData(false)
            }
            8.toByte() -> {
                val c = target as ExamRedistributePaperActivity
                c.loadData(false)
            }
            9.toByte() -> {
                val c = target as ExamScratchpadOverlayView
                // slideIn runs only while the view is attached and its visibility is 0
                // (View.VISIBLE); a detached or hidden overlay is left alone.
                if (c.isAttachedToWindow) {
                    if (c.visibility == 0) {
                        c.slideIn()
                    }
                }
            }
            10.toByte() -> ExpandablePaperListView.refreshContentHeight(target as ExpandablePaperListView)
            11.toByte() -> (target as UserPostsFragment).loadData(false)
            12.toByte() -> {
                val loader = target as FontMetadataLoader
                // The return inside the lock ends run() when no callback is registered, so no font
                // is fetched for a loader that has none.
                val lock = loader.lock
                synchronized(lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.fetchFont()
                    val e = fontInfo.resultCode
                    if (e == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // hands to onFailed; a code of 3, for example, gives the message "fetchFonts
                    // result is not OK. (3)".
                    if (e != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($e)")
                    }
                    val repo = try {
                        // The two trace sections nest, and each finally ends one of them, so both
                        // close even when the file mapping or MetadataRepo.create throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = FontsContractCompat.buildTypeface(loader.context, null, arrayOf(fontInfo))
                        val mapFileToBuffer = mapFileToBuffer(loader.context, fontInfo.uri)
                        // A missing typeface or buffer counts as a failure, so no repo is built
                        // from partial data.
                        if (mapFileToBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo.create(typeface, mapFileToBuffer)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock rather than reused from the first
                    // check; if it is null by now, the repo is not delivered.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onLoaded(repo)
                        }
                    }
                    loader.cleanUp()
                } catch (th: Throwable) {
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onFailed(th)
                        }
                    }
                    loader.cleanUp()
                }
            }
            // The stored Violation is thrown on whichever thread runs this action.
            13.toByte() -> throw (target as Violation)
            14.toByte() -> {
                val c = target as ExamPastsFragment
                // Tags 14 and 26 and the else branch differ only in the target type and the
                // integer given to LifecycleLaunchBlock (0, 24 or 27).
                CompatUtils.getOrCreateScope(c.lifecycle).launch(
                    block = LifecycleLaunchBlock(c, null, 0) as suspend CoroutineScope.() -> Unit
                )
            }
            15.toByte() -> (target as SubjectListFragment3).loadData(false)
            16.toByte() -> LoadingViews.startLoadingImage(target as ImageView)
            17.toByte() -> {
                // The countdown button is enabled again, and its text is set back to the
                // login_verification_code string.
                val c = target as LoginActivity
                (c.binding as ActivityLoginBinding).btnCountDown.isEnabled = true
                (c.binding as ActivityLoginBinding).btnCountDown.text = c.getString(R.string.login_verification_code)
            }
            // Tags 18 to 20 parse on the calling thread with a null cache key, so the composition
            // is not put in Lottie's cache.
            18.toByte() -> LottieCompositionFactory.fromJsonReaderSync(target as JsonReader, null)
            19.toByte() -> LottieCompositionFactory.fromJsonSourceSync(target as Source, null)
            20.toByte() -> LottieCompositionFactory.fromJsonInputStreamSync(target as InputStream, null)
            21.toByte() -> (target as LottieTask<*>).result
            22.toByte() -> {
                val c = target as MessageAttentionActivity
                val y = MessageAttentionActivity.INITIAL_PAGE
                c.loadData(false)
            }
            23.toByte() -> {
                val c = target as MessageCommentAtActivity
                val y = MessageCommentAtActivity.INITIAL_PAGE
                c.loadData(false)
            }
            24.toByte() -> {
                val c = target as MessageStartActivity
                val y = MessageStartActivity.INITIAL_PAGE
                c.loadData(false)
            }
            25.toByte() -> (target as SubjectCommentFragment).loadData(false)
            26.toByte() -> {
                val c = target as SubjectFragment
                CompatUtils.getOrCreateScope(c.lifecycle).launch(
                    block = LifecycleLaunchBlock(c, null, 24) as suspend CoroutineScope.() -> Unit
                )
            }
            27.toByte() -> (target as Runnable).run()
            28.toByte() -> {
                val c = target as MyAdminActivity
                c.loadAdmins()
            }
            else -> {
                // Every unlisted tag, not just 29, reaches this branch, so an unexpected tag
                // throws ClassCastException unless its target really is a MyChildrenActivity.
                val c = target as MyChildrenActivity
                CompatUtils.getOrCreateScope(c.lifecycle).launch(
                    block = LifecycleLaunchBlock(c, null, 27) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
