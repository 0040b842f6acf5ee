package unnamed

import android.widget.EditText

/**
 * Helpers for edit fields.
 */
object EditTextUtils {

    /**
     * Cuts the text of editText to maxLength characters when it is longer, keeping the cursor at
     * the end; shorter text is left alone.
     */
    @JvmStatic
    fun limitLength(editText: EditText, maxLength: Int) {
        val text = editText.text ?: return
        if (text.length > maxLength) {
            editText.setText(text.subSequence(0, maxLength))
            editText.setSelection(maxLength)
        }
    }
}
