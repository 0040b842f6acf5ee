package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renvenia.tac.R

/**
 * The app's tips dialog: a title, a message and up to two buttons. A button's listener may be a
 * function, a DialogInterface.OnClickListener or a View.OnClickListener; the dialog closes after
 * it runs. Kind 5 is the institution-created dialog (createSuccessDialog) with its "go home" and
 * "add admin" actions.
 */
class AlertDialogBuilder @JvmOverloads constructor(
    private val context: Context,
    @JvmField val kind: Byte = 0,
) {
    @JvmField
    var title: String? = null

    @JvmField
    var message: String? = null

    @JvmField
    var positiveText: String? = null

    @JvmField
    var negativeText: String? = null

    @JvmField
    var positiveListener: Any? = null

    @JvmField
    var negativeListener: Any? = null

    private var goHomeListener: Any? = null
    private var addAdminListener: Any? = null

    var positiveButtonText: String?
        get() = positiveText
        set(value) {
            positiveText = value
        }

    var negativeButtonText: String?
        get() = negativeText
        set(value) {
            negativeText = value
        }

    var positiveClickListener: Any?
        get() = positiveListener
        set(value) {
            positiveListener = value
        }

    var negativeClickListener: Any?
        get() = negativeListener
        set(value) {
            negativeListener = value
        }

    fun setPositiveButton(text: String?, listener: Any?): AlertDialogBuilder {
        positiveText = text
        positiveListener = listener
        return this
    }

    /** The negative button; an empty text shows the default "cancel". */
    fun setCancelButton(text: String?, listener: Any?): AlertDialogBuilder {
        negativeText = if (text.isNullOrEmpty()) context.getString(R.string.dialog_cancel) else text
        negativeListener = listener
        return this
    }

    /** The positive button; no text shows the default "OK". */
    fun setConfirmButton(text: String? = null, listener: Any? = null): AlertDialogBuilder {
        positiveText = if (text.isNullOrEmpty()) context.getString(R.string.dialog_sure) else text
        positiveListener = listener
        return this
    }

    fun build(): AlertDialog {
        val builder = AlertDialog.Builder(context)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (!message.isNullOrEmpty()) builder.setMessage(message)
        if (positiveText != null) {
            builder.setPositiveButton(positiveText) { dialog, which -> run(positiveListener, dialog, which) }
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { dialog, which -> run(negativeListener, dialog, which) }
        }
        return builder.create()
    }

    /** Same as build. */
    fun create(): AlertDialog = build()

    /** Builds the dialog and shows it. */
    fun show(): AlertDialog = build().also { it.show() }

    /**
     * The institution-created dialog (dialog_institution_create_success): "go home" and
     * "add admin" run their listeners and close it.
     */
    fun createSuccessDialog(): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_institution_create_success, null, false)
        val dialog = AlertDialog.Builder(context).setView(view).setCancelable(false).create()
        view.findViewById<TextView>(R.id.btnGoHome)?.setOnClickListener {
            dialog.dismiss()
            run(goHomeListener, dialog, DialogInterface.BUTTON_POSITIVE)
        }
        view.findViewById<TextView>(R.id.btnGoAdd)?.setOnClickListener {
            dialog.dismiss()
            run(addAdminListener, dialog, DialogInterface.BUTTON_NEUTRAL)
        }
        return dialog
    }

    private fun run(listener: Any?, dialog: DialogInterface?, which: Int) {
        when (listener) {
            is DialogInterface.OnClickListener -> listener.onClick(dialog, which)
            is View.OnClickListener -> listener.onClick(null)
            is Function0<*> -> listener.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun bindGoHome(builder: AlertDialogBuilder, listener: Any?) {
            builder.goHomeListener = listener
        }

        @JvmStatic
        fun bindAddAdmin(builder: AlertDialogBuilder, listener: Any?) {
            builder.addAdminListener = listener
        }
    }
}

/** The same dialog builder under the name some screens use. */
typealias CommonDialogBuilder = AlertDialogBuilder
