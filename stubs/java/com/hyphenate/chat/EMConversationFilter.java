// Stand-in for the Easemob IM SDK (com.hyphenate.chat): picks conversations in a conversation query.
package com.hyphenate.chat;

public interface EMConversationFilter {
    boolean filter(EMConversation conversation);
}
