package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity

// Builds one of the activity's lazily created components, chosen by [kind].
class ActivityInitializer(
    private val activity: FragmentActivity,
    private val kind: Byte
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0.toByte() -> {
                return SavedStateFactory(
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
                    // The queue pairs the activity's reportFullyDrawnExecutor with a kind 1
                    // initializer, so running it reports the activity fully drawn.
                    return LockedQueue(
                        activity.reportFullyDrawnExecutor,
                        ActivityInitializer(
                            activity,
                            1.toByte()
                        )
                    )
                }
            }

            else -> {
                return run {
                    val onBackPressedDispatcher =
                        BackPressedDispatcher(
                            BackCallbackFactory(
                                activity,
                                1.toByte()
                            )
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
                            OnBackPressedHelper.addObserverForBackInvoker(
                                activity,
                                onBackPressedDispatcher
                            )
                        }
                    }
                    onBackPressedDispatcher
                }
            }
        }
    }
}
