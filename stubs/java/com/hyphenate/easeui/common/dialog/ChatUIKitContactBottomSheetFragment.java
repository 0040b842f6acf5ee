// Stand-in for the chat UI kit (com.hyphenate.easeui): the sheet to pick a contact (e.g. for a contact
// card). Own code.
package com.hyphenate.easeui.common.dialog;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitContainChildBottomSheetFragment;

public class ChatUIKitContactBottomSheetFragment extends ChatUIKitContainChildBottomSheetFragment {
    /** Cancel click. */
    public static void n(ChatUIKitContactBottomSheetFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
    }
}
