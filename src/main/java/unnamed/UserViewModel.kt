package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.user.MyParentBean
import com.renvenia.tac.model.bean.user.MyChildBean
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.CountryResponse
import com.renvenia.tac.model.bean.user.InstitutionVerifyInfo
import com.renvenia.tac.model.bean.user.StudentInfoBean
import com.renvenia.tac.model.bean.user.StudySystem
import com.renvenia.tac.model.bean.user.UserBean
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.model.repository.UserRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The user view model of the account screens: SMS code and login, the country list, and the
 * profile, follow, block and family calls of the user screens. Screens get it through
 * ViewModelProvider. Failed calls show the server's message as a toast.
 */
open class UserViewModel : ViewModel() {

    val repository = UserRepository()

    /** Runs this model's calls on the main thread; cancelled when the model is cleared. */
    val viewModelScope = MainScope()

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /** What the login screen does after a login call. */
    sealed class LoginAndGoNextSate {
        object Loading : LoginAndGoNextSate()

        class Success(val account: UserAccount) : LoginAndGoNextSate()

        class Error(val errorCode: Int, val message: String?) : LoginAndGoNextSate()
    }

    private val _loginActionState = MutableSharedFlow<LoginAndGoNextSate>(extraBufferCapacity = 4)

    /** Login progress; each login call emits Loading and then Success or Error. */
    val loginActionState: SharedFlow<LoginAndGoNextSate> = _loginActionState

    /**
     * Asks for an SMS code for phone (country code first, e.g. "8613812345678"); the server's
     * answer is shown as a toast.
     */
    fun requestVerificationCode(phone: String) {
        viewModelScope.launch {
            try {
                ToastUtils.show(0, repository.sendVerificationCode(phone))
            } catch (e: Exception) {
                Logger3.warn(TAG, "send code failed: ${e.message}")
                ToastUtils.show(0, e.message)
            }
        }
    }

    /**
     * Logs in with phone (country code first) and the SMS code; openId, when not empty, binds the
     * WeChat account. A refused login shows the server's message.
     */
    fun loginByVerificationCode(phone: String, code: String, openId: String) {
        viewModelScope.launch {
            _loginActionState.emit(LoginAndGoNextSate.Loading)
            try {
                val account = repository.login(code, phone, "", openId)
                _loginActionState.emit(LoginAndGoNextSate.Success(account))
            } catch (e: Exception) {
                Logger3.warn(TAG, "login failed: ${e.message}")
                ToastUtils.show(0, e.message)
                _loginActionState.emit(LoginAndGoNextSate.Error((e as? ApiException)?.code ?: 0, e.message))
            }
        }
    }

    /** The countries to pick a phone code from; empty when the call fails. */
    val countryList: Flow<List<Country>> = flow {
        emit(repository.getCountries().list)
    }.catch { e ->
        ToastUtils.show(0, e.message)
        emit(emptyList())
    }

    /**
     * The Authorization of the account between login and registration (kept in
     * TacAccountManager.cachedAccount, not yet stored); empty when there is none.
     */
    fun pendingAuthHeaders(): Map<String, Any?> {
        val token = TacAccountManager.cachedAccount?.access_token
        return if (token.isNullOrEmpty()) emptyMap() else mapOf("Authorization" to "Bearer $token")
    }

    suspend fun getStudySystems(): List<StudySystem> = repository.getStudySystems()

    suspend fun getSchools(): List<CountryResponse> = repository.getSchools()

    suspend fun applySchool(schoolName: String): Any? = repository.applySchool(schoolName, pendingAuthHeaders())

    /**
     * Completes a student's registration: stores the study system, school, exam year and the
     * school's country.
     */
    suspend fun register(systemCode: String, schoolCode: String, entryYear: String, countryCode: String): StudentInfoBean =
        repository.storeOrUpdateStudentInfo(systemCode, schoolCode, entryYear, countryCode, pendingAuthHeaders())

    /** Sets the registering account's role ("parent", "institution", ...) and gender. */
    suspend fun registerRole(role: String, gender: Int): UserBean =
        repository.register(role, gender, pendingAuthHeaders())

    /** Stores the gender (1 male, 2 female) of the registering or signed-in account. */
    suspend fun updateGender(gender: Int): Any? =
        repository.updateUserV2(mapOf("gender" to gender), pendingAuthHeaders())

    /** A teacher's registration: the gender with the teacher's institution verification. */
    suspend fun registerTeacher(gender: Int): InstitutionVerifyInfo =
        repository.verifyTeacher(gender, pendingAuthHeaders())

    /**
     * Sends the profile fields given (empty ones are left as they are); a refused change, e.g. a
     * banned word, throws ApiException with the server's message.
     */
    suspend fun updateProfile(
        avatar: String = "",
        backgroundImage: String = "",
        nickname: String = "",
        signature: String = "",
        gender: Int = 0,
    ): Any? = repository.updateUserProfile(avatar, backgroundImage, nickname, signature, gender)

    /**
     * The profile change as a flow for the screens' onStart/catch/collect steps: only the fields
     * given (not null or empty) go to POST /api/v1/user/update; emits the server's answer as text
     * (the collectors take a String), and a refused change throws ApiException with the server's message.
     */
    fun updateUserInfo(
        avatar: String? = null,
        nickname: String? = null,
        signature: String? = null,
        institution: String? = null,
    ): Flow<Any?> = flow {
        val params = LinkedHashMap<String, Any?>()
        if (!avatar.isNullOrEmpty()) params["avatar"] = avatar
        if (!nickname.isNullOrEmpty()) params["nickname"] = nickname
        if (!signature.isNullOrEmpty()) params["signature"] = signature
        if (!institution.isNullOrEmpty()) params["institution"] = institution
        emit(ApiException.check(repository.client().request("/api/v1/user/update", params, emptyMap(), true, HttpMethod.POST)))
    }

    /** The signed-in user's own profile, with IM account and student relations. */
    suspend fun getUserInfo(): UserBean = repository.call("/api/v1/user/info", emptyMap(), HttpMethod.GET)

    /**
     * Reloads the signed-in user's profile into the stored account (FlowCollectors.USER, a
     * parent's selected child kept) and returns the account; null when nobody is signed in.
     */
    suspend fun fetchUserInfo(): UserAccount? {
        if (TacAccountManager.currentAccount == null) return null
        FlowCollectors.USER.emit(getUserInfo())
        return TacAccountManager.currentAccount
    }

    /** Deletes the signed-in account on the server. */
    suspend fun destroyAccount(): Any? = repository.destroy()

    /**
     * Logs the signed-in account out: the server's logout (a failure is only logged), the IM
     * logout and the stored account cleared; then the guest main screen opens.
     */
    fun logout(activity: android.app.Activity) {
        viewModelScope.launch {
            (activity as? BaseActivity<*>)?.showLoading()
            try {
                repository.logout()
            } catch (e: Exception) {
                Logger3.warn(TAG, "logout call failed: ${e.message}")
            }
            TacAccountManager.clearAccount()
            (activity as? BaseActivity<*>)?.hideLoading()
            Navigator.startMain(activity, "not_login")
            activity.finish()
        }
    }

    // ——— parent and student links ———

    /**
     * A parent asks the student with phone (phone code phoneCode, without "+") to link; the
     * relation comes back with status 0 until the student accepts (1) or refuses (2).
     */
    suspend fun parentBindChild(phone: String, phoneCode: String): StudentRelation =
        repository.call("/api/v1/parent-student/request_v2", mapOf("phone" to phone, "phone_code" to phoneCode), HttpMethod.POST)

    /** The current state of one parent-student relation. */
    suspend fun getRelationStatus(relationId: Int): StudentRelation =
        repository.call("/api/v1/parent-student/get-relation-status", mapOf("relation_id" to relationId), HttpMethod.POST)

    /** The other side accepts (agree) or refuses a link request. */
    suspend fun handleRelation(relationId: Int, agree: Boolean): StudentRelation =
        repository.call(
            "/api/v1/parent-student/handle",
            mapOf("relation_id" to relationId, "action" to if (agree) "agree" else "refuse"),
            HttpMethod.POST
        )

    /** Ends a parent-student link (either side may). */
    suspend fun removeRelation(relationId: Int): Any? =
        repository.call("/api/v1/parent-student/remove", mapOf("relation_id" to relationId), HttpMethod.POST)

    /** The signed-in parent's linked children. */
    suspend fun loadChildren(): List<MyChildBean> =
        repository.call("/api/v1/parent-student/mychildren", emptyMap(), HttpMethod.GET)

    /** The signed-in student's linked parents. */
    suspend fun getMyParents(): List<MyParentBean> =
        repository.call("/api/v1/parent-student/myparents", emptyMap(), HttpMethod.GET)

    /**
     * Loads one page of the users the viewer blocked into BlackoutListActivity's list. Page 0
     * (the activity's INITIAL_INDEX, asked for by load-more) is the page after the one shown;
     * page 1 replaces the rows, later pages append. A failure closes the indicators and shows
     * the message.
     */
    suspend fun loadBlackoutList(activity: com.renvenia.tac.ui.user_center.activity.BlackoutListActivity, page: Int) {
        val next = if (page <= 0) activity.pageIndex.get() + 1 else page
        val refreshLayout = activity.binding.refreshLayout
        try {
            val data: com.renvenia.tac.model.bean.user.BlackoutListData =
                repository.call("/api/v1/user/blocked/list", mapOf("page" to next), HttpMethod.GET)
            activity.pageIndex.set(next)
            if (next > 1) {
                // The second argument shows the "no more" footer.
                activity.adapter.addItems(data.list.toMutableList(), !data.pagination.hasMore)
                refreshLayout.finishLoadMore()
                refreshLayout.setEnableLoadMore(data.pagination.hasMore)
            } else {
                refreshLayout.finishRefresh()
                activity.adapter.setItemsAndFinishLoad(data.list.toMutableList(), data.pagination.hasMore)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger3.e(TAG, "loadBlackoutList page $next: ${e.message}")
            refreshLayout.finishRefresh(false)
            refreshLayout.finishLoadMore(false)
            ToastUtils.show(e.message)
        }
    }

    /** One page (size rows) of the signed-in institution's students (My students). */
    suspend fun getMyStudent(page: Int, size: Int): com.renvenia.tac.model.bean.settings.MyStudentListData =
        repository.call("/api/v1/institution/members", mapOf("page" to page, "per_page" to size), HttpMethod.POST)

    /** Takes userId off the viewer's block list. */
    suspend fun removeBlackout(userId: String): Any? =
        repository.call("/api/v1/user/blocked/remove", mapOf("user_id" to userId), HttpMethod.POST)

    companion object {
        const val TAG = "UserViewModel"
    }
}

/** The same view model under the name some screens use. */
typealias UserModel = UserViewModel
