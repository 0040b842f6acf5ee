package unnamed

import com.renvenia.tac.model.bean.study.InstitutionModule
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class InstitutionModuleCollector(
    val fragment: InstitutionHomeFragment,
    val module: InstitutionModule,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val studyCenterViewModel = fragment.studyCenterViewModel
        val moduleId = module.module_id
        // Kind 0 pairs flow block 3 with stats collector 2; any other kind pairs block 4 with
        // collector 3.
        if (kind.toInt() == 0) {
            // catch covers the flow block and onStart but not InstitutionStatsCollector.
            flow(QuestionStarFlowBlock(studyCenterViewModel, moduleId, null, 3))
                .onStart(OnStartAction(2, null, 8))
                .catch(WechatLoginFlowLambda(3, null, 3))
                .collect(InstitutionStatsCollector(fragment, 2))
        } else {
            flow(QuestionStarFlowBlock(studyCenterViewModel, moduleId, null, 4))
                .onStart(OnStartAction(2, null, 9))
                .catch(WechatLoginFlowLambda(3, null, 4))
                .collect(InstitutionStatsCollector(fragment, 3))
        }
    }
}
