// Stand-in for the chat UI kit (com.hyphenate.easeui): the block the chat view model runs on the main
// thread to load its conversation (named as the app's code names it). Own code.
package com.hyphenate.easeui.viewmodel.messages;

import com.hyphenate.chat.EMConversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatUIKitViewModel$safeInConvScope$1 implements Function0<Unit> {
    private final ChatUIKitViewModel viewModel;

    public ChatUIKitViewModel$safeInConvScope$1(ChatUIKitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        EMConversation conversation = viewModel.getConversation();
        if (conversation != null) {
            viewModel.deliverLoaded(ChatUIKitViewModel.q(viewModel, conversation));
        }
        return Unit.INSTANCE;
    }
}
