/*
 * Handles three click roles for the comment dialog, picked by the type byte. Type 0 shows the
 * dialog's refresh control. Type 1 opens the image picker, or asks for storage permission first.
 * Any other type submits the comment: it reads the text, mentions and picked images from the
 * dialog and the reply target from its CommentSubmitCallback. With no images it launches
 * PostDetailFragment.submitComment at once; otherwise it uploads the images through the host's
 * OSSClientManager, handing PostImageUploadCallback a KeywordSubmitListener that holds the comment
 * data.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostImageBean
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.model.oss.OSSClientManager

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class CommentDialogClickListener(fragment: CommentDialogFragment, type: Byte) :
    android.view.View.OnClickListener {

    val type = type
    val fragment = fragment
    override fun onClick(v: android.view.View?) {
        when (type.toInt()) {
            0 -> {
                (fragment).setRefreshVisible(true)
            }

            1 -> {
                val ctx = fragment.requireContext()
                if (hasStoragePermission(ctx)) {
                    (fragment).pickImage()
                } else {
                    // Uses request code 0; the dialog fragment made the request, so the permission
                    // result is delivered to that fragment and not to this listener.
                    fragment.requestPermissions(getStoragePermissions(), 0)
                }
            }

            else -> {
                // Characters at or below a space are cut from both ends only for this emptiness
                // check. The text submitted below is read again untrimmed, so "  hi " is sent with
                // its spaces.
                val commentText = fragment.edtComment.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(commentText)) {
                    ToastUtils.showToast(1, fragment.getString(R.string.post_edit_is_empty))
                } else {
                    // 关闭弹窗
                    fragment.dismiss()
                    fragment.serializeComments()
                    // The reply target travels in the dialog's callback, set by PostDetailFragment.showCommentDialog.
                    (fragment.callback as CommentSubmitCallback?)?.let { viewModel ->
                        val text = fragment.edtComment.text.toString()
                        // 序列化提及信息
                        val mentions = fragment.serializeComments()
                        val images = fragment.imageAdapter.items
                        val host = viewModel.host as PostDetailFragment
                        val replyTo = viewModel.replyTo
                        // On the no-image path a null replyToUid is passed on as null, while
                        // KeywordSubmitListener below receives "" in its place.
                        val replyToUid = viewModel.replyToUid as String?
                        if (images.isEmpty()) {
                            // 无图片时直接发布评论
                            host.lifecycleScope.launch(
                                block = { host.submitComment(text, replyTo, replyToUid, mentions, "") }
                            )
                        } else {
                            val onUploaded = KeywordSubmitListener(host, text, replyTo, replyToUid ?: "", mentions)

                            // objectNames and localPaths are parallel lists: entry i of each gives
                            // the upload key and the local source of the same image, so both must
                            // be filled in the same order.
                            val objectNames: MutableList<String> = ArrayList<String>()
                            val localPaths: MutableList<Uri?> = ArrayList<Uri?>()
                            val account: UserAccount? = TacAccountManager.currentAccount
                            val simpleDateFormat =
                                SimpleDateFormat("yyyy", Locale.getDefault())
                            val date = Date()
                            val year = simpleDateFormat.format(date)
                            val simpleDateFormat2 =
                                SimpleDateFormat("MM", Locale.getDefault())
                            val date2 = date
                            val month = simpleDateFormat2.format(date2)
                            val simpleDateFormat3 =
                                SimpleDateFormat("dd", Locale.getDefault())
                            val date3 = date
                            val day = simpleDateFormat3.format(date3)
                            val userId = account?.user?.user_id
                            // Builds the folder "<userId>/<yyyy>/<MM>/<dd>" from the current date;
                            // a null user id is appended as the text "null".
                            val basePath = StringHelper.appendAll(
                                StringBuilder("").append(userId).append("/").append(year)
                                    .append("/").append(month),
                                "/",
                                day
                            )
                            // index grows by one per image, so names stay distinct even when
                            // currentTimeMillis returns the same value twice, e.g.
                            // ".../<millis>_0.jpg" and ".../<millis>_1.jpg".
                            var index = 0
                            val size: Int = images.size
                            var i: Int = 0
                            while (i < size) {
                                // Each adapter item must be a PostImageBean; any other type makes
                                // this cast throw ClassCastException.
                                val bean = images[i] as PostImageBean
                                objectNames.add(
                                    StringBuilder().append(basePath).append("/")
                                        .append(System.currentTimeMillis()).append("_")
                                        .append(index++).append(".jpg").toString()
                                )
                                localPaths.add(bean.uri)
                                i++
                            }

                            // oss is lateinit on the host and set in its initData, so that must
                            // have run before a comment with images is sent.
                            val ossClient: OSSClientManager = host.oss
                            // 上传图片
                            ossClient.uploadMultiple(
                                objectNames,
                                localPaths,
                                PostImageUploadCallback(host, onUploaded)
                            )
                        }
                    }
                }
            }
        }
    }
}
