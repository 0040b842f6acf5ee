package unnamed

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyCenterCoroutine(
    val fragment: StudyCenterFragment,
    val type: Byte
) {
    suspend fun invokeSuspend() {
        when (type) {
            0.toByte() -> {
                // Errors from the flow are dropped by the empty catch. collect suspends until the
                // flow ends, so extras load only after the main data.
                fragment.studyCenterViewModel.loadStudyCenter().catch {
                }.collect(StudyCenterCollector(fragment, 0))
                // Extras run as a separate job in the lifecycle scope, so they are cancelled with
                // the fragment.
                fragment.lifecycle.coroutineScope.launch {
                    StudyCenterCoroutine(fragment, 2).invokeSuspend()
                }
            }

            1.toByte() -> {
                val context = fragment.requireContext()
                val callback = TaskCallback(9)
                // ContextTask runs on the IO dispatcher, off the main thread.
                withContext(Dispatchers.IO) {
                    ContextTask(context, callback, 16).invokeSuspend()
                }
            }

            else -> {
                fragment.studyCenterViewModel.loadStudyCenterExtras().catch {
                }.collect(StudyCenterCollector(fragment, 1))
            }
        }
    }
}
