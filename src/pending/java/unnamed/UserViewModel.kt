package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.user.Country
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

    companion object {
        const val TAG = "UserViewModel"
    }
}

/** The same view model under the name some screens use. */
typealias UserModel = UserViewModel
