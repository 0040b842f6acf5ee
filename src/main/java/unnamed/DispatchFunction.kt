/*
 * Packs many unrelated one-shot actions into a single zero-argument function: label picks the
 * action, and data carries the one object that action needs, cast to the type it expects. Most
 * actions run for a side effect on an activity, socket, closeable or lifecycle and return Unit.
 * The rest build and return a value: a flag, a file, a wrapped source, class path roots, a handle
 * holder or an inflated view. The default branch expands a viewer page to full size under an
 * animated transition.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import com.renvenia.tac.LauncherActivity
import com.renvenia.tac.R
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity
import com.renvenia.tac.ui.user_center.activity.SettingsActivity
import com.github.iielse.imageviewer.widgets.PhotoView2
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2

import java.io.Closeable
import java.io.File

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import kotlinx.coroutines.launch

import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.openZip

class DispatchFunction(
    val data: Any?,
    val label: Byte,
) : () -> Any? {

    /**
     * Each label casts data to a different type, so a mismatched label and data pair throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        return when (label.toInt()) {
            // Labels 0 and 5 clear the stored dialog reference on their activity.
            0 -> {
                (data as MistakeBookListV2Activity).dialog = null
                Unit
            }

            1 -> {
                (data as SignalHost).signalFlow.tryEmit(Unit)
                Unit
            }

            2 -> {
                (data as CompletionTracker).completed = true
                Unit
            }

            3 -> {
                (data as ActionHost).runAction()
                true
            }

            // Produces the file and accepts it only when its extension is exactly preferences_pb,
            // returning its absolute form. For example, settings.preferences_pb passes, while
            // settings.pb goes to ThrowHelper.throwIllegalState with the file placed between the
            // two message parts.
            4 -> (data as () -> File)().let { produceFile ->
                val fileExtension = produceFile.extension
                if (fileExtension.equals("preferences_pb")) {
                    produceFile.absoluteFile
                } else {
                    ThrowHelper.throwIllegalState(
                        produceFile,
                        "File extension for file: ",
                        " does not match required extension for Preferences file: preferences_pb",
                    )
                    // Reached only if the helper returns without throwing.
                    null
                }
            }

            5 -> {
                (data as QuestionStartListActivity).dialog = null
                Unit
            }

            // The delayed cancel scheduled after a graceful close.
            6 -> {
                (data as RealWebSocket).cancel()
                Unit
            }

            // Closes the writer once the reader has finished, ignoring close failures.
            7 -> {
                try {
                    (data as WebSocketWriter).close()
                } catch (e: Exception) {
                }
                Unit
            }

            // After a failure the writer (first) and the streams (second) are closed quietly.
            8 -> {
                // Each close sits in its own try, so a failure on the first still lets the second
                // close; either element may be null.
                val toClose = data as kotlin.Pair<*, *>
                try {
                    (toClose.first as Closeable?)?.close()
                } catch (e: Exception) {
                }
                try {
                    (toClose.second as Closeable?)?.close()
                } catch (e: Exception) {
                }
                Unit
            }

            9 -> WrappedSource(data as SourceModel)

            // The class path roots of a resource file system: every directory root, then every jar
            // that has a manifest, opened as a zip file system.
            10 -> (data as ClassLoader).let { loader ->
                loader.getResources("").toList().filter { it.protocol == "file" }
                    .map { FileSystem.SYSTEM to File(it.toURI()).toOkioPath() } +
                    loader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { url ->
                        val text = url.toString()
                        // Manifests that are not inside a jar on the local disk are dropped.
                        if (!text.startsWith("jar:file:")) return@mapNotNull null
                        // Strips the four-character jar: prefix and everything from the last !.
                        // For example, jar:file:/libs/a.jar!/META-INF/MANIFEST.MF becomes
                        // file:/libs/a.jar, which File turns into a path to open as a zip.
                        val jarPath = File(java.net.URI(text.substring(4, text.lastIndexOf('!')))).toOkioPath()
                        FileSystem.SYSTEM.openZip(jarPath) to "/".toPath()
                    }
            }

            // The owner's holder of saved-state handles (SavedStateHolder's handlesProvider).
            11 -> ValueMapper.fromSource(data as ViewModelStoreOwner)

            12 -> {
                val owner = data as LifecycleOwner
                // Attaches an OwnerLifecycleObserver to the owner's own lifecycle.
                owner.lifecycle.addObserver(OwnerLifecycleObserver(owner, 0))
                Unit
            }

            // Returns data unchanged.
            13 -> data

            14 -> {
                val activity = data as SettingsActivity
                // refreshSettings runs in the activity's lifecycle coroutine scope, so it is
                // cancelled when that lifecycle is destroyed.
                activity.lifecycle.coroutineScope.launch {
                    activity.refreshSettings()
                }
                Unit
            }

            // Inflates the splash layout with no parent, using the LauncherActivity held as the
            // TypedHolder's first value as context.
            15 -> View.inflate(
                (data as TypedHolder).first as LauncherActivity,
                R.layout.splash_screen_view,
                null,
            ) as ViewGroup

            else -> {
                // Any other label treats data as a viewer page holder and animates it to fill its
                // item view.
                val holder = data as RecyclerView.ViewHolder
                val group = holder.itemView as ViewGroup
                val transitionSet = TransitionSet()
                transitionSet.addTransition(ChangeBounds())
                transitionSet.addTransition(ChangeImageTransform())
                transitionSet.setDuration(250L)
                transitionSet.setInterpolator(DecelerateInterpolator())
                transitionSet.addListener(TransitionEndListener(holder, 3))
                // The transition must begin before the layout params change below, so it records
                // the current bounds and animates to the new ones over 250 ms with deceleration.
                // TransitionEndListener is given the holder for when it ends.
                TransitionManager.beginDelayedTransition(group, transitionSet)
                // Each listed holder type gets its main view set to MATCH_PARENT in both
                // directions, with start and top margins zeroed. Any other holder type gets only
                // the transition, with no layout change.
                when (holder) {
                    is PhotoViewHolder -> {
                        val binding = holder.binding
                        (binding.photoView as PhotoView2).scaleType = ImageView.ScaleType.FIT_CENTER
                        val photoView: View = binding.photoView as PhotoView2
                        val layoutParams = photoView.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = 0
                            layoutParams.topMargin = 0
                        }
                        // Reassigning layoutParams makes the view request a new layout with the
                        // changed values.
                        photoView.layoutParams = layoutParams
                    }

                    is SubsamplingViewHolder -> {
                        val imageView: View = holder.binding.content as SubsamplingScaleImageView2
                        val layoutParams = imageView.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = 0
                            layoutParams.topMargin = 0
                        }
                        imageView.layoutParams = layoutParams
                    }

                    is VideoViewHolder -> {
                        // Video pages resize their cover image, not the video view.
                        val imageView: View = holder.binding.imageView as ImageView
                        val layoutParams = imageView.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = 0
                            layoutParams.topMargin = 0
                        }
                        imageView.layoutParams = layoutParams
                    }
                }
                Unit
            }
        }
    }

}
