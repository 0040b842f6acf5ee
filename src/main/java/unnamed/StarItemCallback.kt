package unnamed

import com.renvenia.tac.ui.message.activity.MessageStartActivity

/**
 * The likes and stars screen, as the thank buttons of its rows reach it (ItemClickListener4 kind
 * 23 reads activity to open a chat with the user).
 */
class StarItemCallback(@JvmField val activity: MessageStartActivity)
