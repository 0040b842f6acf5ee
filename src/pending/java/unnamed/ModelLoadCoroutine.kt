/*
 * Modes 0, 1 and 3 each build a flow from a model block, send errors to a FlowErrorAction and
 * collect into a ScreenFlow for the same category. Only mode 0 adds an onStart action. Mode 2
 * calls loadModuleStats directly. Any other mode runs ModuleStatsScopeBlock inside coroutineScope,
 * so invoke returns only after every child of that block has finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

// One coroutine body per mode; each loads data for the given category into the home view model.
class ModelLoadCoroutine(
    val homeViewModel: HomeViewModel,
    val category: String,
    val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                flow(UserModelFlowBlock(homeViewModel.userModel, category, null, 4))
                    .onStart(FlowStartAction(2, null, 10))
                    .catch(FlowErrorAction(3, null, 7))
                    .collect(ScreenFlow(category, homeViewModel, 0))
            }
            1 -> {
                flow(StudyModelFlowBlock(homeViewModel.studyModel, category, null, 4))
                    .catch(FlowErrorAction(3, null, 9))
                    .collect(ScreenFlow(category, homeViewModel, 2))
            }
            2 -> {
                homeViewModel.loadModuleStats(category)
            }
            3 -> {
                flow(StudyModelFlowBlock(homeViewModel.studyModel, category, null, 1))
                    .catch(FlowErrorAction(3, null, 8))
                    .collect(ScreenFlow(category, homeViewModel, 1))
            }
            else -> {
                coroutineScope(ModuleStatsScopeBlock(homeViewModel, category, null))
            }
        }
    }
}
