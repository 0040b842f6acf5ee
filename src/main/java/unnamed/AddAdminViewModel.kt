package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean
import com.renvenia.tac.model.bean.settings.MyInstitutionListData
import com.renvenia.tac.model.repository.BaseRepository

/**
 * The institution's admins (My admin, Add admin): list, add by phone and remove. A refused call
 * throws ApiException with the server's message.
 */
class AddAdminViewModel : ViewModel() {

    private suspend inline fun <reified T> call(path: String, params: Map<String, Any?>, method: HttpMethod): T =
        BaseRepository.fromJson(ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method)))

    /** The signed-in institution's admins. */
    suspend fun getManagers(): List<InstitutionAdminBean> = call("/api/v1/user/managers", emptyMap(), HttpMethod.GET)

    /** Makes the account of phone (phone code without "+") an admin named nickname. */
    suspend fun createManager(phone: String, phoneCode: String, nickname: String): Any? =
        call<Any?>(
            "/api/v1/user/create_manager",
            mapOf("phone" to phone, "phone_code" to phoneCode, "nickname" to nickname),
            HttpMethod.POST
        )

    /** Removes the admin with user id managerId. */
    suspend fun removeManager(managerId: Int): Any? =
        call<Any?>("/api/v1/user/remove_manager", mapOf("manager_id" to managerId), HttpMethod.POST)

    /** One page (20) of the institutions the signed-in student belongs to (My institution). */
    suspend fun getMyInstitution(page: Int): MyInstitutionListData =
        call("/api/v1/institution/mine", mapOf("page" to page, "per_page" to 20), HttpMethod.GET)

    /** The signed-in institution's admins, filled once institution registration succeeds. */
    val admins = MutableLiveData<List<InstitutionAdminBean>?>()
}

/** The same view model under the name My admin uses. */
typealias AdminAddViewModel = AddAdminViewModel
