package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Outcome of AdminAddViewModel.createInstitution. */
sealed class InstitutionResult {
    object Success : InstitutionResult()

    data class Error(val message: String) : InstitutionResult()
}

private suspend inline fun <reified T> institutionCall(path: String, params: Map<String, Any?>, method: HttpMethod): T =
    com.renvenia.tac.model.repository.BaseRepository.fromJson(
        ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method))
    )

/**
 * Tells listener whether companyName is still free (GET /api/v1/institution/name_check). A failed
 * check counts as not free.
 */
fun AddAdminViewModel.getCompanyANameCheck(companyName: String, listener: PersonalViewModel.CheckHobbyListener) {
    viewModelScope.launch {
        val available = try {
            val data = institutionCall<Map<String, Any?>?>(
                "/api/v1/institution/name_check", mapOf("ent_name" to companyName), HttpMethod.GET
            )
            data?.get("available") == true
        } catch (e: Exception) {
            false
        }
        listener.checkHobby(available)
    }
}

/**
 * Registers the signed-in account as the institution companyName with the optional code and the
 * uploaded image URLs (POST /api/v1/institution/verify), keeps it as the current, stored
 * institution account as the app does after a verification, then loads its admins into admins.
 * callback runs on the main thread with Success, or Error carrying the server's message.
 */
fun AddAdminViewModel.createInstitution(
    companyName: String,
    companyCode: String,
    imageUrls: List<String>,
    callback: (InstitutionResult) -> Unit
) {
    viewModelScope.launch {
        val result = try {
            UiEventCollector.storeInstitutionAccount(institutionCall(
                "/api/v1/institution/verify",
                mapOf(
                    "ent_name" to companyName,
                    "license_no" to companyCode,
                    "verify_type" to "institution",
                    "imgs" to imageUrls.joinToString(",")
                ),
                HttpMethod.POST
            ))
            admins.value = try { getManagers() } catch (e: Exception) { null }
            InstitutionResult.Success
        } catch (e: Exception) {
            InstitutionResult.Error(e.message ?: "")
        }
        callback(result)
    }
}
