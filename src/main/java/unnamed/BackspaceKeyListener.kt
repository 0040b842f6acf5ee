/*
 * Handles keys for two dialogs, picked by kind. For kind 0, a released back key goes to
 * BackPressDialog.onBackPressed. For any other kind, the delete key in the comment box removes a
 * whole mention span at once, not a single character. Returning true consumes the event, so the
 * EditText does not also delete on its own. Every other key returns false and gets normal
 * handling. The delete path edits the dialog's Editable directly and keeps deletedComments and
 * atCommentList in step with the text.
 */
package unnamed

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * kind 0 expects owner to be a BackPressDialog; any other kind expects a CommentDialogFragment.
 */
class BackspaceKeyListener(
    private val owner: DialogFragment,
    private val kind: Byte
) : View.OnKeyListener {

    /** Set while a delete runs (kind 1), so a key press during it is ignored. */
    private var isPending = false

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            // Case 0: 返回键抬起时交给弹窗处理
            0.toByte() -> {
                val fragment = owner as BackPressDialog
                // Only the up event matches, so the down event returns false and passes on, and
                // one press calls onBackPressed once.
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.onBackPressed()
                    return true
                }
                return false
            }
            // Case 1: 评论弹窗 / CommentDialog
            else -> {
                val dialog = owner as CommentDialogFragment
                // The down event is consumed, so the EditText never starts its own delete, and the
                // later up event returns false.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    if (isPending) {
                        // 上一次删除尚未处理完，忽略本次按键
                        return true
                    }
                    // It is reset in the finally below before onKey returns, even when the delete
                    // throws, so it stays true only within a single call.
                    isPending = true
                    val edittext = dialog.edtComment
                    val s: Editable? = edittext.text
                    val start = edittext.selectionStart
                    val end = edittext.selectionEnd
                    try {
                        try {
                            // 删除整个 @用户 内容而不是一个字符
                            if (s != null) {
                                // When there is no selection and the cursor is at 0, nothing is
                                // deleted, but the key is still consumed.
                                if (start != end) {
                                    // 有选中文本，删除选中范围内的所有@用户
                                    dialog.deleteMentionRange(start, end)
                                } else if (start > 0) {
                                    // 没有选中文本，检查光标前是否紧跟着FansCommentSpan
                                    val spans = s.getSpans(start - 1, start, FansCommentSpan::class.java)
                                    if (spans.isNotEmpty()) {
                                        // 光标前是@用户，删除整个@用户内容
                                        val span = spans[0]
                                        val spanStart = s.getSpanStart(span)
                                        val spanEnd = s.getSpanEnd(span)
                                        
                                        // 记录被删除的评论信息
                                        val deletedComment = span.comment
                                        // The span's comment is read before its text is deleted.
                                        // It is added to deletedComments and then taken out of
                                        // atCommentList, so each list reflects the removal.
                                        dialog.deletedComments.add(deletedComment)
                                        
                                        // 删除整个@用户内容
                                        s.delete(spanStart, spanEnd)
                                        
                                        // 从atCommentList中移除
                                        dialog.atCommentList.remove(deletedComment)
                                        // 刷新Span，确保所有Span都正确
                                        dialog.refreshMentionSpans()

                                        // 设置光标位置到删除位置
                                        val edittext2 = dialog.edtComment
                                        edittext2.setSelection(spanStart)

                                        Logger3.log("CommentDialog", "删除@人: ${deletedComment.nickname}, 已记录到删除列表")
                                    } else {
                                        // 不是@用户，执行默认的单字符删除
                                        if (start > 0 && start <= s.length) {
                                            // Example: with the cursor at 3, the character at
                                            // index 2 is removed and the cursor moves to 2. The
                                            // bounds check keeps delete inside the text.
                                            s.delete(start - 1, start)
                                            val edittext3 = dialog.edtComment
                                            edittext3.setSelection(start - 1)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // The error is logged and not rethrown, and the key is still reported
                            // as consumed.
                            Logger3.log("CommentDialog", "删除出错: ${e.message}")
                        }
                    } finally {
                        isPending = false
                    }
                    return true
                }
                return false
            }
        }
    }
}
