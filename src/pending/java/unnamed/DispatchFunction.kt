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

import java.io.File

import kotlinx.coroutines.launch

import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import okio.internal.ResourceFileSystem

class DispatchFunction(
    val data: Any?,
    val label: Byte,
) : () -> Any? {

    /**
     * Runs the action chosen by label. data must have the type that label casts to, or a
     * ClassCastException is thrown.
     */
    override fun invoke(): Any? {
        return when (label.toInt()) {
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

            // This label returns true instead of Unit.
            3 -> {
                (data as ActionHost).runAction()
                true
            }

            // Returns the absolute file only when the extension is exactly "preferences_pb". Any
            // other extension is reported and null is returned.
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
                    null
                }
            }

            5 -> {
                (data as QuestionStartListActivity).dialog = null
                Unit
            }

            6 -> RealWebSocket.b(data as RealWebSocket)

            7 -> RealWebSocket.a(data as WebSocketWriter)

            8 -> RealWebSocket.c(data as WebSocketTask)

            9 -> WrappedSource(data as SourceModel)

            10 -> ResourceFileSystem.g(data as ResourceFileSystem)

            11 -> ValueMapper.fromSource(data as SourceValue)

            12 -> {
                val owner = data as LifecycleComponent
                owner.lifecycle.addObserver(OwnerLifecycleObserver(owner, 0))
                Unit
            }

            // Returns data unchanged.
            13 -> data

            14 -> {
                val activity = data as SettingsActivity
                lifecycleScopeOf(activity.lifecycle).launch {
                    activity.refreshSettings()
                }
                Unit
            }

            // Inflated with a null root, so the returned view is not attached to any parent.
            15 -> View.inflate(
                (data as SplashHost).activity as LauncherActivity,
                R.layout.splash_screen_view,
                null,
            ) as ViewGroup

            else -> {
                // Any label outside 0–15 falls here, so data must be a holder whose itemView is a
                // ViewGroup.
                val holder = data as androidx.recyclerview.widget.q
                val group = holder.itemView as ViewGroup
                val transitionSet = ViewTransitionSet()
                transitionSet.addTransition(BoundsChange())
                transitionSet.addTransition(ImageTransformChange())
                transitionSet.setDuration(250L)
                transitionSet.setInterpolator(DecelerateInterpolator())
                transitionSet.addListener(TransitionEndListener(holder, 3))
                // Started before the layout params below change, so the 250 ms transition runs
                // from the old layout.
                TransitionRunner.beginDelayed(group, transitionSet)
                when (holder) {
                    is PhotoViewHolder -> {
                        val binding = holder.binding
                        (binding.primaryView as PhotoView2).scaleType = ImageView.ScaleType.FIT_CENTER
                        val photoView: View = binding.primaryView as PhotoView2
                        val layoutParams = photoView.layoutParams
                        // Full size with the start and top margins cleared makes the view fill the
                        // item. Reassigning layoutParams requests a new layout.
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = 0
                            layoutParams.topMargin = 0
                        }
                        photoView.layoutParams = layoutParams
                    }

                    is SubsamplingViewHolder -> {
                        val imageView: View = holder.binding.primaryView as SubsamplingScaleImageView2
                        val layoutParams = imageView.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = 0
                            layoutParams.topMargin = 0
                        }
                        imageView.layoutParams = layoutParams
                    }

                    is ThumbnailViewHolder -> {
                        // Thumbnails resize their secondary view, not the primary one.
                        val imageView: View = holder.binding.secondaryView as ImageView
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
