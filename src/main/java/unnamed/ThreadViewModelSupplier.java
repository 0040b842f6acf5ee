/*
 * Zero-argument function that, when invoked, returns the result of one of three static
 * ChatUIKitThreadViewModel methods on the held view model. type chooses which method is called.
 */
package unnamed;

import com.hyphenate.easeui.viewmodel.thread.ChatUIKitThreadViewModel;

import kotlin.jvm.functions.Function0;

public final class ThreadViewModelSupplier implements Function0 {
    public final byte type;
    public final ChatUIKitThreadViewModel viewModel;

    public ThreadViewModelSupplier(ChatUIKitThreadViewModel chatUIKitThreadViewModel, byte b) {
        this.type = b;
        this.viewModel = chatUIKitThreadViewModel;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        ChatUIKitThreadViewModel chatUIKitThreadViewModel = this.viewModel;
        switch (b) {
            case 0:
                return ChatUIKitThreadViewModel.a(chatUIKitThreadViewModel);
            case 1:
                return ChatUIKitThreadViewModel.c(chatUIKitThreadViewModel);
            // Any type other than 0 or 1 calls e.
            default:
                return ChatUIKitThreadViewModel.e(chatUIKitThreadViewModel);
        }
    }
}
