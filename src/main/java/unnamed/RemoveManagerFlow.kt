/*
 * Builds three cold flows. Each runs one request only when it is collected and emits that single
 * result: a POST of manager_id to the remove_manager endpoint, an institution lookup on the view
 * model, and a medal claim on a new repository.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun removeManagerByPost(
    viewModel: AdminAddViewModel,
    managerId: Int
): Flow<Any?> = flow {
    val params = mapOf("manager_id" to managerId)
    val result = RequestHelper().postForJsonField(
        "/api/v1/user/remove_manager",
        params,
        EmptyMap,
        true,
        "data"
    )
    emit(result)
}

internal fun removeManagerByInstitution(
    viewModel: AdminAddViewModel,
    managerId: Int
): Flow<Any?> = flow {
    val result = viewModel.getMyInstitution(managerId)
    emit(result)
}

internal fun removeManagerByMedal(
    viewModel: DownloadViewModel,
    managerId: Int
): Flow<Any?> = flow {
    val result = AppApiRepository(null, 0).claimMedal(managerId)
    emit(result)
}
