/*
 * Fetches institution data (kind 0) or study center data (any other kind) from the fragment's view
 * model as a one-item flow, and passes it to a HomeDataCollector of the matching kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/** 按 kind 加载机构或学习中心数据，并交给 HomeDataCollector 处理。 */
class DataLoadContinuation(
    private val fragment: InstitutionHomeFragment,
    private val kind: Byte
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            val vm = fragment.institutionViewModel
            val flow = flow { emit(vm.fetchData()) }
                .onStart { }
                .catch { }
            // The empty catch ends the flow quietly if fetchData throws, so the collector receives
            // nothing.
            flow.collect(HomeDataCollector(fragment, 0.toByte()))
        } else {
            val vm = fragment.studyCenterViewModel
            val flow = flow { emit(vm.fetchData()) }
                .onStart { }
                .catch { }
            flow.collect(HomeDataCollector(fragment, 1.toByte()))
        }
    }
}
