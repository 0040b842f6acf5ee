// Stand-in for the chat UI kit (com.hyphenate.easeui): the "new chat / add contact / create group"
// sheet. Own code.
package com.hyphenate.easeui.common.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChatUIKitNewBottomSheetFragment extends BottomSheetDialogFragment {
    /** Cancel click. */
    public static void n(ChatUIKitNewBottomSheetFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
    }
}
