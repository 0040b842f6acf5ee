/*
 * Defers a chat view model call as a no-argument Kotlin function, capturing the message, an index
 * and a text. Mode 0 passes them to one static helper of ChatUIKitViewModel and any other mode to
 * another, returning that helper's result.
 */
package unnamed;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.viewmodel.messages.ChatUIKitViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelCallback implements Function0 {
    public final byte mode;
    public final EMMessage message;
    public final ChatUIKitViewModel viewModel;
    public final String text;
    public final int index;

    public ViewModelCallback(ChatUIKitViewModel viewModel, EMMessage message, int index, String text, byte mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.message = message;
        this.index = index;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        if (this.mode != 0) {
            return ChatUIKitViewModel.m(this.viewModel, this.message, this.index, this.text);
        }
        return ChatUIKitViewModel.j(this.viewModel, this.message, this.index, this.text);
    }
}
