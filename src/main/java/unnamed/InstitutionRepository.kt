package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.study.InstitutionModuleList
import com.renvenia.tac.model.bean.user.InstitutionHead
import com.renvenia.tac.model.repository.BaseRepository

/**
 * The institution dashboard's view model (InstitutionHomeFragment): the subjects an institution
 * can follow and its head counters. Failures come back inside Result.
 */
class InstitutionRepository : ViewModel() {

    private suspend inline fun <reified T> fetch(path: String, params: Map<String, Any?>): T =
        BaseRepository.fromJson(ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, HttpMethod.GET)))

    /** The subjects (modules) of every study system, first page of 100. */
    suspend fun getModuleList(): Result<InstitutionModuleList> = runCatching {
        fetch<InstitutionModuleList>("/api/v1/modules/list", mapOf("page" to 1, "per_page" to 100))
    }

    /** The signed-in institution's member and consult counts and satisfaction. */
    suspend fun getInstitutionHead(): Result<InstitutionHead> = runCatching {
        fetch<InstitutionHead>("/api/v1/institution/head", emptyMap())
    }
}
