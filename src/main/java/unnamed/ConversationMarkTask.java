/*
 * Runnable that captures the arguments for a conversation mark operation on an EMChatManager and
 * replays them when run.
 */
package unnamed;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMConversation;

import java.util.List;

public final class ConversationMarkTask implements Runnable {
  public final byte mode;
  public final EMChatManager manager;
  public final List conversations;
  public final EMConversation.EMMarkType markType;
  public final EMCallBack callback;

  @Override
  public final void run() {
    // Mode 0 calls EMChatManager.m and any other mode calls EMChatManager.h, both with the same
    // manager, conversation list, mark type and callback.
    switch(this.mode) {
      case 0:
        EMChatManager.m(this.manager, this.conversations, this.markType, this.callback);
        return;
      default:
        EMChatManager.h(this.manager, this.conversations, this.markType, this.callback);
    }
  }

  public ConversationMarkTask(EMChatManager manager, List conversations, EMConversation.EMMarkType markType, EMCallBack callback, byte mode) {
    this.mode = mode;
    this.manager = manager;
    this.conversations = conversations;
    this.markType = markType;
    this.callback = callback;
  }
}
