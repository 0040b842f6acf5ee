// Stand-in for the chat UI kit (com.hyphenate.easeui): runs the confirm, cancel and dismiss steps of the
// chat screen's dialogs. Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.easeui.model.ChatUIKitMenuItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChatUIKitDialogController {
    private static Object run(Function0<?> block) {
        if (block != null) block.invoke();
        return Unit.INSTANCE;
    }

    /** Initialiser of a dialog's entry list. */
    public static List<ChatUIKitMenuItem> a() {
        return new ArrayList<>();
    }

    /** Confirm step. */
    public static Object b(Function0<?> block) {
        return run(block);
    }

    /** Initialiser of the main-thread handler the steps are posted on. */
    public static Handler c() {
        return new Handler(Looper.getMainLooper());
    }

    /** Cancel step. */
    public static Object d(Function0<?> block) {
        return run(block);
    }

    /** Initialiser of the list of open dialogs. */
    public static List<Object> e() {
        return new ArrayList<>();
    }

    /** Dismiss step. */
    public static Object f(Function0<?> block) {
        return run(block);
    }
}
