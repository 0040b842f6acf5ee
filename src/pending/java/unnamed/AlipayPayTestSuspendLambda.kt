package unnamed

import com.renvenia.tac.ui.debug.AlipayPayTestActivity

suspend fun AlipayPayTestActivity.collectWhenDestroyed(){
    // ActivityHelpers.repeatOnLifecycle decides when the collection runs.
    ActivityHelpers.repeatOnLifecycle(this){
        collectSharedEvents()
    }
}

suspend fun AlipayPayTestActivity.collectSharedEvents(){
    // collect suspends until the flow ends or the coroutine is cancelled.
    SharedEvents.eventsFlow.collect(DispatchingCollector(this, 2))
}
