package unnamed

import androidx.lifecycle.ViewModel

/**
 * Holds the listener type the name checks answer through (institution registration asks
 * AdminAddViewModel.getCompanyANameCheck with it).
 */
class PersonalViewModel : ViewModel() {

    /** Answered once per check; isCheckOk is true when the checked value may be used. */
    interface CheckHobbyListener {
        fun checkHobby(isCheckOk: Boolean)
    }
}
