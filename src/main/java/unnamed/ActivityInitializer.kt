package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateViewModelFactory

// Builds one of the activity's lazily created components, chosen by [kind].
class ActivityInitializer(
    private val activity: FragmentActivity,
    private val kind: Byte
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0.toByte() -> {
                return SavedStateViewModelFactory(
                    activity.application,
                    activity,
                    activity.intent?.extras
                )
            }

            1.toByte() -> {
                return run {
                    // The result is Unit; kind 2 runs this same step later through its queue.
                    return activity.reportFullyDrawn()
                }
            }

            2.toByte() -> {
                return run {
                    // The reporter pairs the main-thread executor (the activity keeps its own draw
                    // executor private) with a kind 1 initializer, so running it reports the
                    // activity fully drawn.
                    return FullyDrawnReporter(
                        ContextCompat.getMainExecutor(activity)
                    ) {
                        ActivityInitializer(
                            activity,
                            1.toByte()
                        ).invoke()
                    }
                }
            }

            else -> {
                return run {
                    val onBackPressedDispatcher =
                        OnBackPressedDispatcher(
                            // With no enabled callback, back finishes the activity after its exit
                            // transition, as the platform's default back does.
                            Runnable {
                                activity.finishAfterTransition()
                            }
                        )
                    // From API 33 the dispatcher is bound to the activity's back invoker on the
                    // main thread. Off the main thread that step is posted, and the dispatcher is
                    // returned before it runs.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            Handler(Looper.getMainLooper()).post(
                                DispatchRunnable2(
                                    activity,
                                    onBackPressedDispatcher,
                                    6.toByte()
                                )
                            )
                        } else {
                            DispatchRunnable2(
                                activity,
                                onBackPressedDispatcher,
                                6.toByte()
                            ).run()
                        }
                    }
                    onBackPressedDispatcher
                }
            }
        }
    }
}
