package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.medal.MedalData
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.model.repository.BaseRepository

/**
 * View model of the medals tab (MedalsFragment): a user's medals, grouped into series, and the
 * claim of an earned medal. An envelope code other than 200 counts as a failure.
 */
class MedalViewModel : ViewModel() {

    private suspend fun body(path: String, params: Map<String, Any?>, method: HttpMethod): String =
        ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method))

    /**
     * The medals of userId (the viewer's own when empty), all statuses, grouped by series: the
     * first three digits of the medal id, groups in the order their first medal comes in the list.
     * A failed request gives an empty list, which the screen shows as its error state.
     */
    suspend fun getMedals(userId: String, isLoadMore: Boolean): List<List<MedalItem>> = try {
        val data = BaseRepository.fromJson<MedalData>(
            body("/api/v1/medal/list", mapOf("user_id" to userId, "status" to -1), HttpMethod.GET)
        )
        data.list.groupBy { it.medal_id.toString().take(3) }.values.toList()
    } catch (e: Exception) {
        Logger3.warn("MedalViewModel", "getMedals $userId: ${e.message}")
        emptyList()
    }

    /** Claims an earned medal (status 1); true when the server took the claim. */
    suspend fun claimMedal(medalId: Int): Boolean = try {
        body("/api/v1/medal/claim", mapOf("medal_id" to medalId), HttpMethod.POST)
        true
    } catch (e: Exception) {
        Logger3.warn("MedalViewModel", "claimMedal $medalId: ${e.message}")
        false
    }
}
