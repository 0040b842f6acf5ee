package unnamed

import androidx.fragment.app.DialogFragment

/**
 * A dialog that handles the back key itself (BackspaceKeyListener kind 0 passes the key's release
 * here); by default the back key closes it.
 */
open class BackPressDialog : DialogFragment() {

    open fun onBackPressed() {
        dismiss()
    }
}
