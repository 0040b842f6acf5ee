// Stand-in for the chat UI kit (com.hyphenate.easeui): the multi-select step that takes the selected
// messages (named as the app's code names it). Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import com.hyphenate.chat.EMMessage;

import java.util.List;

import kotlin.Unit;

public final class ChatUIKitMessageMultipleSelectController$showMultipleSelectStyle$1$2 {
    private ChatUIKitMessageMultipleSelectController$showMultipleSelectStyle$1$2() {
    }

    /** Replaces the selection with these messages. */
    public static Object a(ChatUIKitMessageMultipleSelectController controller, List<?> messages) {
        controller.selected.clear();
        for (Object item : messages) {
            if (item instanceof EMMessage) controller.selected.add((EMMessage) item);
        }
        return Unit.INSTANCE;
    }
}
