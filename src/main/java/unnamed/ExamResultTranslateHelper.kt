package unnamed

import android.widget.TextView
import com.renvenia.tac.R

/**
 * The language toggle of the combo exam result. showEnglish tells whether the topic names are shown
 * in English; the toggle's label offers the other form. toggle() flips the flag, updates the label
 * and calls onChanged so the screen renders the names again.
 */
class ExamResultTranslateHelper(
    val toggleView: TextView,
    private val onChanged: () -> Unit
) {
    var showEnglish = true

    /** Sets the label: English shown offers the translation, a translation shown offers English. */
    fun refresh() {
        val context = toggleView.context
        toggleView.text = if (showEnglish) {
            // Both "ja" and "jp" are treated as Japanese.
            when (LanguageUtils.getLanguage()) {
                "ja", "jp" -> "翻訳"
                else -> context.getString(R.string.dialog_translate_tip)
            }
        } else {
            context.getString(R.string.exam_show_english)
        }
    }

    fun toggle() {
        showEnglish = !showEnglish
        refresh()
        onChanged()
    }
}
