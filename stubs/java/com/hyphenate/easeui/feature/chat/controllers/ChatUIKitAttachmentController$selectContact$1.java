// Stand-in for the chat UI kit (com.hyphenate.easeui): the step after a contact was picked for a contact
// card (named as the app's code names it). Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import com.hyphenate.easeui.common.dialog.ChatUIKitContactBottomSheetFragment;
import com.hyphenate.easeui.model.ChatUIKitUser;

import kotlin.Unit;

public final class ChatUIKitAttachmentController$selectContact$1 {
    private ChatUIKitAttachmentController$selectContact$1() {
    }

    /** Hands the contact on and closes the picker. */
    public static Object a(ChatUIKitUser user, ChatUIKitAttachmentController controller, ChatUIKitContactBottomSheetFragment sheet) {
        if (controller.listener != null) controller.listener.onContactSelected(user);
        if (sheet != null) sheet.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
