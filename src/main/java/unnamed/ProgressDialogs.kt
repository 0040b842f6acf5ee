package unnamed

import android.app.Dialog
import android.content.Context
import com.renvenia.tac.R

/** A blocking loading dialog (dialog_loading in BaseDialogTheme), not shown yet. */
fun getProgressDialog(context: Context): Dialog =
    Dialog(context, R.style.BaseDialogTheme).apply {
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
