// Stand-in for the chat UI kit (com.hyphenate.easeui): the step after a contact was picked for a contact
// card in a thread (named as the app's code names it). Own code.
package com.hyphenate.easeui.feature.thread.controllers;

import com.hyphenate.easeui.common.dialog.ChatUIKitContactBottomSheetFragment;
import com.hyphenate.easeui.model.ChatUIKitUser;

import kotlin.Unit;

public final class ChatUIKitThreadAttachmentController$selectContact$1 {
    private ChatUIKitThreadAttachmentController$selectContact$1() {
    }

    /** Hands the contact on and closes the picker. */
    public static Object a(ChatUIKitUser user, ChatUIKitThreadAttachmentController controller, ChatUIKitContactBottomSheetFragment sheet) {
        if (controller.listener != null) controller.listener.onContactSelected(user);
        if (sheet != null) sheet.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
