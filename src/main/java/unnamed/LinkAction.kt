package unnamed

import android.content.Intent
import com.renvenia.tac.LauncherActivity
import com.renvenia.tac.privacy.AgreementWebActivity

/**
 * A tap on a legal link of the privacy dialog: kind 0 opens the user agreement, any other kind the
 * privacy policy, in AgreementWebActivity titled with the link text. The pages come in Chinese for
 * a Chinese locale and in English otherwise.
 */
class LinkAction(
    private val activity: LauncherActivity,
    private val title: String,
    private val kind: Byte
) : () -> Unit {

    override fun invoke() {
        val lang = if (LanguageUtils.isLanguage("zh")) "zh" else "en"
        val page = if (kind.toInt() == 0) "user-agreement" else "privacy-policy"
        val intent = Intent(activity, AgreementWebActivity::class.java)
        intent.putExtra("url", "https://www.learning-app.example/$page.html?lang=$lang")
        intent.putExtra("title", title)
        activity.startActivity(intent)
    }
}
