package unnamed

import android.content.DialogInterface

/**
 * A dialog button or callback that does nothing but let the dialog close (the kind tells the
 * callers apart and does not change what it does).
 */
class DialogCancelListener(val kind: Byte) : () -> Unit, DialogInterface.OnClickListener {

    override fun invoke() {}

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
