/*
 * Two-argument Kotlin function that casts its arguments to a View and an Integer position, then
 * passes them with the stored contact list layout to one of two static methods of
 * ChatUIKitContactListLayout, chosen by the construction byte.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.feature.contact.widgets.ChatUIKitContactListLayout;

import kotlin.jvm.functions.Function2;

public final class ContactListInvoker implements Function2 {
    public final byte switching_field;
    public final ChatUIKitContactListLayout layout;

    public ContactListInvoker(ChatUIKitContactListLayout layout, byte b) {
        this.switching_field = b;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        int position = (Integer) p2;
        switch (this.switching_field) {
            // Byte 0 selects h; any other byte selects f.
            case 0:
                return ChatUIKitContactListLayout.h(this.layout, view, position);
            default:
                return ChatUIKitContactListLayout.f(this.layout, view, position);
        }
    }
}
