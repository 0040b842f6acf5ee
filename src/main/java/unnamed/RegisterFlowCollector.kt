package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.ui.login.RegisterActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// Flow collector whose behaviour is selected by [mode]
class RegisterFlowCollector(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val mode: Byte
) : FlowCollector<Any?> {

    // Updates the nickname and launches the follow-up work on the fragment's lifecycle
    constructor(
        newValue: String,
        fragment: InstitutionLoginFragment,
        key: String
    ) : this(
        mode = 3,
        primary = fragment,
        secondary = key,
        tertiary = newValue
    )

    // Reads the preference stored under [key], falling back to [newValue]
    constructor(
        inputFlow: FlowCollector<*>,
        key: String,
        newValue: String
    ) : this(
        mode = 4,
        primary = inputFlow,
        secondary = newValue,
        tertiary = key
    )

    override suspend fun emit(value: Any?) {
        // Modes 0 to 2 are reachable only through the primary constructor; mode 4 and any unlisted
        // mode take the else branch.
        when (mode) {
            0.toByte() -> {
                val userInput: String = value as String
                val activityRef: RegisterActivity = secondary as RegisterActivity
                val thisFragment: LoginYearFragment = primary as LoginYearFragment
                // Throws NullPointerException if the fragment's view model is not set up yet.
                val loginViewModel = thisFragment.userViewModel!!
                // schoolName holds the picked school's code; code is the entry year.
                val systemCode = activityRef.systemCode
                val schoolName = activityRef.schoolName
                val code = tertiary as String
                val countryCode = activityRef.countryCode
                flow {
                    // The call sits inside the flow builder so any exception it throws reaches
                    // catch and is shown by the fragment.
                    emit(loginViewModel.register(systemCode, schoolName, code, countryCode))
                }
                    .onStart { }
                    .catch { ToastUtils.show(0, it.message) }
                    .collect {
                        // Runs only when register returned without throwing.
                        activityRef.goNext()
                    }
            }

            1.toByte() -> {
                // The first value seeds the accumulator, later ones are reduced into it
                val holder: AnimatorHolder = primary as AnimatorHolder
                // Identity check against the shared sentinel, so a real value that merely equals
                // it still goes to the reducer.
                if (holder.value === CompatUtils.instanceLock) {
                    holder.value = value
                } else {
                    // The reducer gets the accumulator first and the new value second.
                    holder.value = (secondary as suspend (Any?, Any?) -> Any?).invoke(holder.value, value)
                }
                (tertiary as FlowCollector<Any?>).emit(holder.value)
            }

            2.toByte() -> {
                // Folds every value into the accumulator and emits the result
                val holder = primary as AnimatorHolder
                // No sentinel check here, so the holder's starting value acts as the seed.
                holder.value = (secondary as suspend (Any?, Any?) -> Any?).invoke(holder.value, value)
                (tertiary as FlowCollector<Any?>).emit(holder.value)
            }

            3.toByte() -> {
                val newValue = value as String
                val ttt: UserAccount? = TacAccountManager.cachedAccount
                // Skipped when no account is cached.
                ttt?.user?.nickname = tertiary as String
                val fragment: InstitutionLoginFragment = primary as InstitutionLoginFragment
                LifecycleScopes.getOrCreateScope(fragment.lifecycle)
                    .launch {
                        // The follow-up step: the institution's data goes to the server (kind 0).
                        LoadDataSuspend(fragment, tertiary as String, secondary as String, 0).invoke(this)
                    }
            }

            else -> {
                (primary as FlowCollector<Any?>).emit(
                    ((value as Preferences)[stringPreferencesKey(tertiary as String)])
                        ?: (secondary as String)
                )
            }
        }
    }
}
