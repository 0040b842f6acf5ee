/*
 * Routes a dialog dismissal to one of three chat UI handlers. The type byte picks the handler, and
 * the stored target is cast to that handler's owner class and passed along with the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitInputMenu;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitLayout;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitLayout$initListener$6;
import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitCreateThreadFragment;
import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitCreateThreadFragment$initListener$1$2;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    // Selects which dismiss handler the target is forwarded to
    public final byte type;
    /**
     * Owner object given to the chosen handler. It must be of the class the type selects, or the
     * cast in onDismiss throws ClassCastException.
     */
    public final Object target;

    public DismissDispatcher(Object obj, byte type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case (byte) 0:
                ChatUIKitCreateThreadFragment$initListener$1$2.a((ChatUIKitCreateThreadFragment) this.target, dialogInterface);
                return;
            case (byte) 1:
                ChatUIKitInputMenu.c((ChatUIKitInputMenu) this.target, dialogInterface);
                return;
            // Any type other than 0 or 1 goes to the ChatUIKitLayout handler.
            default:
                ChatUIKitLayout$initListener$6.a((ChatUIKitLayout) this.target, dialogInterface);
                return;
        }
    }
}
