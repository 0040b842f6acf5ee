// Stand-in for the chat UI kit (com.hyphenate.easeui): the multi-select mode of the message list
// (select messages, then act on them from the toolbar). Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class ChatUIKitMessageMultipleSelectController {
    final List<EMMessage> selected = new ArrayList<>();
    boolean active;

    public boolean isActive() {
        return active;
    }

    public void start() {
        active = true;
        selected.clear();
    }

    public List<EMMessage> getSelected() {
        return new ArrayList<>(selected);
    }

    public void toggle(EMMessage message) {
        if (!selected.remove(message)) selected.add(message);
    }

    /** Leaves the multi-select mode. */
    public static void b(ChatUIKitMessageMultipleSelectController controller) {
        controller.active = false;
        controller.selected.clear();
    }

    /** Toolbar menu entry while selecting: runs the step and ends the mode. */
    public static boolean d(ChatUIKitMessageMultipleSelectController controller, Toolbar toolbar, Function0<?> onDone, MenuItem item) {
        if (onDone != null) onDone.invoke();
        b(controller);
        return true;
    }
}
