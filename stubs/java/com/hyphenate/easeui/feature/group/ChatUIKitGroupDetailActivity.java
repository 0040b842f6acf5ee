// Stand-in for the chat UI kit (com.hyphenate.easeui): a group's detail page. The IM stand-in keeps no
// group details, so the page reacts to the kit's group events by closing or redrawing. Own code.
package com.hyphenate.easeui.feature.group;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;
import com.hyphenate.easeui.model.ChatUIKitEvent;
import com.hyphenate.easeui.model.ChatUIKitMenuItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitGroupDetailActivity extends ChatUIKitBaseActivity {
    public static final String EVENT_DESTROY = "DESTROY_GROUP";
    public static final String EVENT_LEAVE = "LEAVE_GROUP";

    private static Object closeOn(ChatUIKitGroupDetailActivity activity, ChatUIKitEvent event, String name) {
        if (event != null && name.equals(event.getEvent())) activity.finish();
        return Unit.INSTANCE;
    }

    private static Object redraw(ChatUIKitGroupDetailActivity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) content.invalidate();
        return Unit.INSTANCE;
    }

    /** The group was destroyed: the page closes. */
    public static Object q(ChatUIKitGroupDetailActivity activity, ChatUIKitEvent event) {
        return closeOn(activity, event, EVENT_DESTROY);
    }

    /** The user left the group: the page closes. */
    public static Object r(ChatUIKitGroupDetailActivity activity, ChatUIKitEvent event) {
        return closeOn(activity, event, EVENT_LEAVE);
    }

    /** Members changed: the page redraws. */
    public static Object t(ChatUIKitGroupDetailActivity activity, ChatUIKitEvent event) {
        return redraw(activity);
    }

    /** Back click. */
    public static void v(ChatUIKitGroupDetailActivity activity, View view) {
        activity.finish();
    }

    /** Initialiser of the page's entry list. */
    public static List<ChatUIKitMenuItem> w() {
        return new ArrayList<>();
    }

    /** Group info changed: the page redraws. */
    public static Object x(ChatUIKitGroupDetailActivity activity, ChatUIKitEvent event) {
        return redraw(activity);
    }
}
