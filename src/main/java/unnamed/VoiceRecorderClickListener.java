/*
 * Forwards clicks to a voice recorder dialog: onClick picks one of three static methods of the
 * dialog class by kind (0, 1, or any other value) and passes the dialog and the clicked view.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitVoiceRecorderDialog;

public final class VoiceRecorderClickListener implements View.OnClickListener {
    public final byte kind;
    public final ChatUIKitVoiceRecorderDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatUIKitVoiceRecorderDialog chatUIKitVoiceRecorderDialog = this.dialog;
        switch (this.kind) {
            case 0:
                ChatUIKitVoiceRecorderDialog.p(chatUIKitVoiceRecorderDialog, view);
                return;
            case 1:
                ChatUIKitVoiceRecorderDialog.o(chatUIKitVoiceRecorderDialog, view);
                return;
            default:
                ChatUIKitVoiceRecorderDialog.s(chatUIKitVoiceRecorderDialog, view);
                return;
        }
    }

    /**
     * Each instance is fixed to one kind, so a view that needs another handler takes another
     * instance.
     */
    public VoiceRecorderClickListener(ChatUIKitVoiceRecorderDialog chatUIKitVoiceRecorderDialog, byte kind) {
        this.kind = kind;
        this.dialog = chatUIKitVoiceRecorderDialog;
    }
}
