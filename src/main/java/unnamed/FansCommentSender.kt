/*
 * One callable with three behaviours, picked by the constructor used. The loader constructor
 * launches four DataLoadTask jobs for a user id in the given scope. The key constructor writes or
 * clears a string preference. The comment constructor sends an image message to the comment's
 * author. content and extra mean something different in each mode, so each mode only works with
 * the input type it expects.
 */
package unnamed

import com.renvenia.tac.model.bean.fans.FansComment
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FansCommentSender private constructor(
    private val mode: Byte,
    private val content: String?,
    private val comment: FansComment?,
    private val extra: Any?
) : suspend (Any) -> Unit {

    /**
     * Mode 2: content is the image file path, and extra is the dialog handed to the send callback.
     */
    constructor(content: String?, comment: FansComment, dialog: ShareAlertDialogFragment) :
        this(2, content, comment, dialog)

    /**
     * Mode 0: content carries the user id given to every load task, and extra is the loader.
     */
    constructor(loader: DataLoader, userId: String?) : this(0, userId, null, loader)

    /**
     * Mode 1: content is the value to store, and extra is the preference key name.
     */
    constructor(value: String?, keyName: String) : this(1, value, null, keyName)

    /**
     * The type of input depends on mode: CoroutineScope for 0 and MutablePreferences for 1. A
     * mismatch throws ClassCastException.
     */
    override suspend fun invoke(input: Any) {
        when (mode.toInt()) {
            0 -> {
                // 并行启动四个加载任务
                val scope = input as CoroutineScope
                val loader = extra as DataLoader
                // Each job gets its own index, 0 to 3; they run concurrently in the caller's scope
                // and are not awaited here.
                scope.launch(block = DataLoadTask(loader, content, 0))
                scope.launch(block = DataLoadTask(loader, content, 1))
                scope.launch(block = DataLoadTask(loader, content, 2))
                scope.launch(block = DataLoadTask(loader, content, 3))
            }

            1 -> {
                // 有值则写入，否则移除该键
                val prefs = input as MutablePreferences
                val keyName = extra as String
                if (content != null) {
                    val key = stringPreferencesKey(keyName)
                    prefs[key] = content
                } else {
                    val key = stringPreferencesKey(keyName)
                    // remove makes the same mutability check as set.
                    prefs.remove(key)
                }
            }

            else -> {
                // Any mode other than 0 and 1 lands here; input is ignored, and comment must be
                // non-null.
                val fansComment = comment as FansComment
                // content is used as the image path, and the message is addressed to the comment
                // author's user_id.
                val sendMessage = EMMessage.createImageSendMessage(content, false, fansComment.user_id)
                sendMessage.setMessageStatusCallback(ShareImageCallback(extra as ShareAlertDialogFragment, fansComment))
                EMClient.getInstance().chatManager().sendMessage(sendMessage)
            }
        }
    }
}
