/*
 * Suspend extensions on the Alipay test activity: collectSharedEvents collects AlipayHelper.events
 * into a DispatchingCollector for this activity, and collectWhenDestroyed wraps that collection in
 * LifecycleHelper.runWithLifecycle.
 */
package unnamed

import com.renvenia.tac.ui.debug.AlipayPayTestActivity

suspend fun AlipayPayTestActivity.collectWhenDestroyed(){
    // LifecycleHelper.runWithLifecycle decides when the collection runs.
    LifecycleHelper.runWithLifecycle(this){
        collectSharedEvents()
    }
}

suspend fun AlipayPayTestActivity.collectSharedEvents(){
    AlipayHelper.events.collect(DispatchingCollector(this, 2))
}
