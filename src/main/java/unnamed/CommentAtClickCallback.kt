package unnamed

import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity

/**
 * The comments and @ screen, as the chat buttons of its rows reach it (ItemClickListener4 kind
 * 22 reads activity).
 */
class CommentAtClickCallback(@JvmField val activity: MessageCommentAtActivity)
