/*
 * Wraps a UIKitChatActivity as a one-argument Kotlin function. The stored byte picks which static
 * helper on the activity receives the argument: type 0 passes it as an OnBackPressedCallback, and
 * every other value passes it as a String. An argument of the wrong type fails the cast when
 * invoke runs.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity;

import kotlin.jvm.functions.Function1;

public final class ChatActivityInvoker implements Function1 {
    public final byte actionType;
    public final UIKitChatActivity activity;

    public ChatActivityInvoker(UIKitChatActivity activity2, byte type) {
        this.actionType = type;
        this.activity = activity2;
    }

    @Override
    public final Object invoke(Object argument) {
        byte actionType2 = this.actionType;
        UIKitChatActivity activity2 = this.activity;
        switch (actionType2) {
            case 0:
                return UIKitChatActivity.p(activity2, (OnBackPressedCallback) argument);
            default:
                return UIKitChatActivity.n(activity2, (String) argument);
        }
    }
}
