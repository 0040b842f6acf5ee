package unnamed;

import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitDialogController;

import kotlin.jvm.functions.Function0;

import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SwitchingFunction0 implements Function0 {
    public final byte kind;
    public final Function0 block;

    public SwitchingFunction0(Function0 function0, byte kind) {
        this.kind = kind;
        this.block = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0, 1 and 2 each pick a ChatUIKitDialogController call. Any other kind, including
        // negative bytes, runs block as okhttp's Handshake peer-certificate supplier: an unverified
        // peer gives an empty list.
        switch (this.kind) {
            case 0:
                return ChatUIKitDialogController.d(this.block);
            case 1:
                return ChatUIKitDialogController.f(this.block);
            case 2:
                return ChatUIKitDialogController.b(this.block);
            default:
                try {
                    return this.block.invoke();
                } catch (Exception e) {
                    // A Kotlin block may throw the checked SSLPeerUnverifiedException that javac can't see.
                    if (e instanceof SSLPeerUnverifiedException) {
                        return Collections.emptyList();
                    }
                    throw e;
                }
        }
    }
}
