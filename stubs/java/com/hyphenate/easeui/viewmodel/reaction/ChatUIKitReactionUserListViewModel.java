// Stand-in for the chat UI kit (com.hyphenate.easeui): loads who reacted to a message. The IM stand-in
// keeps no reactions, so every list is empty. Own code.
package com.hyphenate.easeui.viewmodel.reaction;

import androidx.lifecycle.ViewModel;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitReactionUserListViewModel extends ViewModel {
    /** What the reaction list is told. */
    public interface ReactionView {
        void onUsersLoaded(EMMessage message, String reaction, List<?> users);

        void onLoadFailed(EMMessage message, int code, String error);
    }

    private ReactionView view;
    private final List<Object> users = new ArrayList<>();

    public void attachView(ReactionView view) {
        this.view = view;
    }

    /** Failure of loading the users of a reaction. */
    public static Object b(ChatUIKitReactionUserListViewModel vm, EMMessage message, Integer code, String error) {
        if (vm.view != null) vm.view.onLoadFailed(message, code == null ? 0 : code, error);
        return Unit.INSTANCE;
    }

    /** Users of a reaction loaded. */
    public static Object c(ChatUIKitReactionUserListViewModel vm, EMMessage message, String reaction, List<?> users) {
        vm.users.clear();
        if (users != null) vm.users.addAll(users);
        if (vm.view != null) vm.view.onUsersLoaded(message, reaction, vm.users);
        return Unit.INSTANCE;
    }

    /** Failure of removing the own reaction. */
    public static Object f(ChatUIKitReactionUserListViewModel vm, EMMessage message, Integer code, String error) {
        return b(vm, message, code, error);
    }
}
