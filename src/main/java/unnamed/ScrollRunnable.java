/*
 * Runnable that defers one call on ChatUIKitMessageListScrollAndDataController, capturing the
 * controller, a position, a layout manager and a smooth-scroll flag. The constructor used decides
 * which static method run calls. The one taking a generic LayoutManager sets actionType 0 and
 * later calls c; the one taking a LinearLayoutManager sets actionType 1 and later calls a.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitMessageListScrollAndDataController;

public final class ScrollRunnable implements Runnable {
    public final byte actionType;
    public final boolean smoothScroll;
    public final int position;
    public final ChatUIKitMessageListScrollAndDataController controller;
    public final RecyclerView.LayoutManager layoutManager;

    /**
     * The two constructors differ in parameter order and layout manager type, and that is how
     * callers select the mode.
     */
    public ScrollRunnable(ChatUIKitMessageListScrollAndDataController controller, int position, RecyclerView.LayoutManager layoutManager, boolean smoothScroll) {
        this.actionType = 0;
        this.controller = controller;
        this.position = position;
        this.layoutManager = layoutManager;
        this.smoothScroll = smoothScroll;
    }

    public ScrollRunnable(boolean smoothScroll, ChatUIKitMessageListScrollAndDataController controller, int position, LinearLayoutManager layoutManager) {
        this.actionType = 1;
        this.smoothScroll = smoothScroll;
        this.controller = controller;
        this.position = position;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        byte mode = this.actionType;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        int position = this.position;
        ChatUIKitMessageListScrollAndDataController controller = this.controller;
        boolean smoothScroll = this.smoothScroll;
        // Only 0 goes to c; any other value goes to a. The cast to LinearLayoutManager holds
        // because only the second constructor sets a non-zero actionType, and it accepts only a
        // LinearLayoutManager.
        switch (mode) {
            case 0:
                ChatUIKitMessageListScrollAndDataController.c(controller, position, layoutManager, smoothScroll);
                break;
            default:
                ChatUIKitMessageListScrollAndDataController.a(smoothScroll, controller, position, (LinearLayoutManager) layoutManager);
        }
    }
}
