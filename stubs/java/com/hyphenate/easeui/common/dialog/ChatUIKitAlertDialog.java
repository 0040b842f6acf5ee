// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's alert dialog (title, optional input,
// confirm and cancel). Own code.
package com.hyphenate.easeui.common.dialog;

import android.app.Dialog;
import android.content.Context;

public class ChatUIKitAlertDialog extends Dialog {
    public ChatUIKitAlertDialog(Context context) {
        super(context);
    }
}
