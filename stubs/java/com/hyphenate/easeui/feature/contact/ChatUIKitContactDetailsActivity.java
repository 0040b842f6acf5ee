// Stand-in for the chat UI kit (com.hyphenate.easeui): a contact's detail page. Own code.
package com.hyphenate.easeui.feature.contact;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;
import com.hyphenate.easeui.model.ChatUIKitEvent;
import com.hyphenate.easeui.model.ChatUIKitMenuItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitContactDetailsActivity extends ChatUIKitBaseActivity {
    /** A kit event: the contact was removed, so the page closes. */
    public static Object q(ChatUIKitContactDetailsActivity activity, ChatUIKitEvent event) {
        if (event != null && event.getType() == ChatUIKitEvent.TYPE.CONTACT) activity.finish();
        return Unit.INSTANCE;
    }

    /** Back click. */
    public static void s(ChatUIKitContactDetailsActivity activity, View view) {
        activity.finish();
    }

    /** Initialiser of the page's entry list. */
    public static List<ChatUIKitMenuItem> u() {
        return new ArrayList<>();
    }

    /** Initialiser of the page's more-menu list. */
    public static List<ChatUIKitMenuItem> v() {
        return new ArrayList<>();
    }
}
