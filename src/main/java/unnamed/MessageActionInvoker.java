/*
 * Binds a ChatUIKitViewModel and one EMMessage into a no-argument Kotlin function. invoke passes
 * both to a static helper on the view model chosen by the type byte: types 0 to 4 each select a
 * distinct helper, and any other value falls to helper c. Whatever that helper returns becomes the
 * result of invoke.
 */
package unnamed;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.viewmodel.messages.ChatUIKitViewModel;

import kotlin.jvm.functions.Function0;

public final class MessageActionInvoker implements Function0 {
    public final byte actionType;
    public final ChatUIKitViewModel viewModel;
    public final EMMessage message;

    public MessageActionInvoker(ChatUIKitViewModel model, EMMessage message2, byte type) {
        this.actionType = type;
        this.viewModel = model;
        this.message = message2;
    }

    @Override
    public final Object invoke() {
        byte actionType2 = this.actionType;
        EMMessage message2 = this.message;
        ChatUIKitViewModel viewModel2 = this.viewModel;
        switch (actionType2) {
            case 0:
                return ChatUIKitViewModel.d(viewModel2, message2);
            case 1:
                return ChatUIKitViewModel.l(viewModel2, message2);
            case 2:
                return ChatUIKitViewModel.i(viewModel2, message2);
            case 3:
                return ChatUIKitViewModel.p(viewModel2, message2);
            case 4:
                return ChatUIKitViewModel.g(viewModel2, message2);
            default:
                return ChatUIKitViewModel.c(viewModel2, message2);
        }
    }
}
