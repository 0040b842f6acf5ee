/*
 * Runs one deferred action chosen by kind, casting target, data and position to what that action
 * needs. Kinds 0 and 1 pass the three values to chat UI library helpers. Kind 2 opens an image
 * preview from a comment dialog, kinds 3 and 4 deliver results through a ComponentResultRegistry,
 * and any other kind starts a bar chart animation once the chart is laid out. A kind that does not
 * fit the passed objects fails with a ClassCastException when run.
 */
package unnamed

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as SyncResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.widget.barchart.StudyBarChart
import com.hyphenate.easeui.databinding.UikitChatVoiceRecorderBinding
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitMessageListScrollAndDataController
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitVoiceRecorderDialog
import com.hyphenate.easeui.feature.chat.widgets.`ChatUIKitVoiceRecorderDialog$initListener$2`
import java.io.Serializable

/** Posted task that runs one of several actions, selected by [kind]. */
class SwitchRunnable(
    private val target: Any?,
    private val position: Int,
    private val data: Any?,
    private val kind: Byte
) : Runnable {

    /**
     * Builds the same object with data and position swapped in the parameter list, for callers
     * that pass them in that order.
     */
    constructor(target: Any?, data: Any?, position: Int, kind: Byte) : this(target, position, data, kind)

    override fun run() {
        when (kind.toInt()) {
            0 -> ChatUIKitMessageListScrollAndDataController.e(
                target as LinearLayoutManager,
                data as ChatUIKitMessageListScrollAndDataController,
                position
            )
            1 -> `ChatUIKitVoiceRecorderDialog$initListener$2`.b(
                target as UikitChatVoiceRecorderBinding,
                data as ChatUIKitVoiceRecorderDialog,
                position
            )
            2 -> {
                val fragment = target as CommentDialogFragment
                val list = data as ArrayList<*>
                val activity = fragment.requireActivity()
                val recyclerView = fragment.recyclerViewImage
                val itemCallback = PreviewCallback(fragment, 0.toByte())
                val exitCallback = PreviewCallback(fragment, 1.toByte())
                // The three caches are filled for every image index before launch and are shared
                // with the lambda, so later lookups the preview makes for an index work on the
                // same maps.
                val viewCache = LinkedHashMap<Any?, Any?>()
                val boundsCache = LinkedHashMap<Any?, Any?>()
                val stateCache = LinkedHashMap<Any?, Any?>()
                for (index in list.indices) {
                    ImagePreviewHelper.collectItemView(viewCache, boundsCache, stateCache, activity, itemCallback, recyclerView, index)
                }
                ImagePreviewLauncher.launch(activity, position, list, { index: Int ->
                    ImagePreviewHelper.collectItemView(viewCache, boundsCache, stateCache, activity, itemCallback, recyclerView, index)
                }, exitCallback)
            }
            3 -> {
                val registry: ResultRegistry = target as ComponentResultRegistry
                // A request code with no registered key ends the task and delivers nothing.
                val result = (data as SyncResult<*>).value as Serializable?
                val key = registry.requestCodeToKey[position] as String?
                if (key == null) return
                val pending = registry.keyToCallback[key] as RegisteredCallback?
                val callback = pending?.callback
                // With no callback registered, the result is kept in parsedPendingResults under
                // its key for later delivery, and any older pendingResults entry is dropped.
                if (callback == null) {
                    registry.pendingResults.remove(key)
                    registry.parsedPendingResults[key] = result
                    return
                }
                // The callback runs only if the key was still in launchedKeys; removing it there
                // means a second result for the same launch is not delivered.
                if (registry.launchedKeys.remove(key)) {
                    callback.onActivityResult(result)
                }
            }
            4 -> {
                val registry: ResultRegistry = target as ComponentResultRegistry
                val exception = data as IntentSender.SendIntentException
                // The exception is wrapped in an intent-sender result intent and dispatched with
                // result code 0, which is RESULT_CANCELED.
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchResult(position, 0, intent)
            }
            else -> {
                val chart = target as StudyBarChart
                val callback = data as BarChartAnimator
                // position holds the chart generation from when the task was posted, so a stale
                // run does nothing. A chart with no height yet defers the animation to a layout
                // listener that is given the same generation.
                if (position != chart.generation) return
                if (chart.height > 0) {
                    callback.invoke()
                } else {
                    chart.viewTreeObserver.addOnGlobalLayoutListener(
                        BarChartLayoutListener(chart, position, callback)
                    )
                }
            }
        }
    }
}
