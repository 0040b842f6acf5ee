package unnamed

import com.renvenia.tac.model.bean.study.InstitutionModule
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class InstitutionModuleCollector(
    val fragment: InstitutionHomeFragment,
    val module: InstitutionModule,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val studyCenterViewModel = fragment.moduleViewModel
        val moduleId = module.module_id
        // Kind 0 loads the seven-day chart into stats collector 2; any other kind loads the topic
        // list into collector 3. A failure is logged and leaves the old content.
        if (kind.toInt() == 0) {
            flow { emit(studyCenterViewModel.getDailyAccuracyByModule(moduleId)) }
                .catch { Logger3.warn("InstitutionHomeFragment", "daily accuracy: $it") }
                .collect(InstitutionStatsCollector(fragment, 2))
        } else {
            flow { emit(studyCenterViewModel.getAccuracyByTopics(moduleId)) }
                .catch { Logger3.warn("InstitutionHomeFragment", "topics: $it") }
                .collect(InstitutionStatsCollector(fragment, 3))
        }
    }
}
