/*
 * Two-argument Kotlin function bound to a chat view model and one message. It forwards the int and
 * string it receives to the view model's static f method for kind 0, or to n for any other kind,
 * and returns that method's result.
 */
package unnamed;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.viewmodel.messages.ChatUIKitViewModel;

import kotlin.jvm.functions.Function2;

public final class ViewModelInvoker implements Function2 {
    // Selects which view model callback is invoked.
    public final byte kind;
    public final ChatUIKitViewModel viewModel;
    public final EMMessage message;

    public ViewModelInvoker(ChatUIKitViewModel chatViewModel, EMMessage message, byte kind) {
        this.kind = kind;
        this.viewModel = chatViewModel;
        this.message = message;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ChatUIKitViewModel chatViewModel = this.viewModel;
        EMMessage message = this.message;
        // The first argument must be a non-null Integer: null fails on unboxing, and any other
        // type fails the cast.
        int intValue = (Integer)object;
        String text = (String)object2;
        switch (this.kind) {
            default: {
                return ChatUIKitViewModel.n(chatViewModel, message, intValue, text);
            }
            case 0: 
        }
        return ChatUIKitViewModel.f(chatViewModel, message, intValue, text);
    }
}
