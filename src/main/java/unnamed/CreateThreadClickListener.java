/*
 * Click listener that forwards each click, with its view, to one of two static methods of
 * ChatUIKitCreateThreadFragment, chosen by the byte given at construction.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitCreateThreadFragment;

public final class CreateThreadClickListener implements View.OnClickListener {
    public final byte index;
    /**
     * Holds the fragment passed to the constructor; it goes to whichever static method runs.
     */
    public final ChatUIKitCreateThreadFragment prefsManager;

    public CreateThreadClickListener(ChatUIKitCreateThreadFragment fragment, byte kind) {
        index = kind;
        prefsManager = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte i = index;
        ChatUIKitCreateThreadFragment chatUIKitCreateThreadFragment = prefsManager;
        // Only zero routes to k; every other value, negatives included, routes to o.
        if (i == 0) {
            ChatUIKitCreateThreadFragment.k(chatUIKitCreateThreadFragment, view);
        } else {
            ChatUIKitCreateThreadFragment.o(chatUIKitCreateThreadFragment, view);
        }
    }
}
