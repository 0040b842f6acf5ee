package unnamed

import kotlinx.coroutines.CoroutineScope

// Stray first-commit lambdas, moved out of AdListFetchCoroutine.kt: nothing calls them and the
// classes they use (EditTransform, PreferenceEdit, SuspendTask) are defined nowhere, so what they
// did is not known; kept here as they were.

val updateDataStore: suspend CoroutineScope.() -> Any? = {
    dataStore.update(EditTransform(PreferenceEdit(2, null, 2), null, 1))
}

val executeTask: suspend CoroutineScope.() -> Unit = {
    SuspendTask.instance.execute()
}

val reexecuteTask: suspend CoroutineScope.() -> Unit = {
    SuspendTask.instance.execute()
}

