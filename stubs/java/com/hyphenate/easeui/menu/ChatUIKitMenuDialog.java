// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's bottom menu dialog. Own code.
package com.hyphenate.easeui.menu;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChatUIKitMenuDialog extends BottomSheetDialogFragment {
    /** Cancel click. */
    public static void m(ChatUIKitMenuDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }
}
