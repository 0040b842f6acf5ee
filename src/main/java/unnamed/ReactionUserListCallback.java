/*
 * Binds a reaction user-list view model and a message into a two-argument Kotlin function. The
 * mode byte picks which static helper of the view model class receives them along with the call's
 * two arguments. Mode 0 casts those arguments to String and List, and every other mode casts them
 * to Integer and String, so a caller must pass types matching the mode or the cast throws.
 */
package unnamed;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.viewmodel.reaction.ChatUIKitReactionUserListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ReactionUserListCallback implements Function2 {
    public final byte mode;
    public final ChatUIKitReactionUserListViewModel viewModel;
    public final EMMessage message;

    public ReactionUserListCallback(ChatUIKitReactionUserListViewModel viewModel, EMMessage message, byte mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        ChatUIKitReactionUserListViewModel vm = this.viewModel;
        EMMessage msg = this.message;
        switch (this.mode) {
            case 0:
                return ChatUIKitReactionUserListViewModel.c(vm, msg, (String) arg0, (List) arg1);
            case 1:
                return ChatUIKitReactionUserListViewModel.b(vm, msg, (Integer) arg0, (String) arg1);
            default:
                return ChatUIKitReactionUserListViewModel.f(vm, msg, (Integer) arg0, (String) arg1);
        }
    }
}
