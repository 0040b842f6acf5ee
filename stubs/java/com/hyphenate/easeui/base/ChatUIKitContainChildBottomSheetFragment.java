// Stand-in for the chat UI kit (com.hyphenate.easeui): a bottom sheet that holds child pages and closes
// from its title bar. Own code.
package com.hyphenate.easeui.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChatUIKitContainChildBottomSheetFragment extends BottomSheetDialogFragment {

    /** Back/close click of the sheet's title bar. */
    public static void m(ChatUIKitContainChildBottomSheetFragment fragment, View view) {
        if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
        } else {
            fragment.dismissAllowingStateLoss();
        }
    }
}
