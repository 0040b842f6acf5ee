package unnamed

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.post.PostImageBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * What the comment dialog of a post sends through (CommentDialogFragment.callback): the reply
 * target chosen when the dialog was opened (replyTo 0: the post itself). Pictures are uploaded
 * first (PostImageUploadCallback), then the comment is sent.
 */
class CommentSubmitCallback(
    val host: PostDetailFragment,
    val replyTo: Int,
    val replyToUid: String?
) : CommentSendCallback {

    override fun onSelected(content: String, mentions: String, images: List<Any?>) {
        val uris = images.mapNotNull { (it as? PostImageBean)?.uri ?: it as? Uri }
        if (uris.isEmpty()) {
            host.lifecycleScope.launch { host.submitComment(content, replyTo, replyToUid, mentions, "") }
            return
        }
        host.showLoading()
        // Object names are userId/yyyy/MM/dd/<millis>_<index>.jpg, as for the post pictures.
        val userId = TacAccountManager.currentAccount?.user?.user_id
        val day = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        val names = uris.indices.map { index -> "$userId/$day/${System.currentTimeMillis()}_$index.jpg" }
        host.oss.uploadMultiple(
            names,
            uris,
            PostImageUploadCallback(host, KeywordSubmitListener(host, content, replyTo, replyToUid ?: "", mentions))
        )
    }
}
