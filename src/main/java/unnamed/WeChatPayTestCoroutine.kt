/*
 * Collects the shared event flow into a ResultCollector for this activity, running the collection
 * through LifecycleHelper with this activity.
 */
package unnamed

import com.renvenia.tac.ui.debug.WeChatPayTestActivity

suspend fun WeChatPayTestActivity.collectPayEvents() {
    EventFlowHolder.sharedEventFlow.collect(ResultCollector(this, 1))
}

suspend fun WeChatPayTestActivity.waitUntilDestroyed() {
    LifecycleHelper.runWithLifecycle(this) { collectPayEvents() }
}
