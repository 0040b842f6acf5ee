/*
 * Kotlin two-argument callback that serves one of two roles, picked by kind at construction. With
 * kind 0 it forwards a conversation menu item click and its Integer argument to the conversation
 * list layout, together with the row position and conversation captured at construction. With any
 * other kind it receives a download outcome as a Boolean success flag and a String message. It
 * then closes the current progress dialog and either passes the captured position to the success
 * callback or logs and toasts the message.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import com.hyphenate.easeui.feature.conversation.widgets.ChatUIKitConversationListLayout;
import com.hyphenate.easeui.model.ChatUIKitConversation;
import com.hyphenate.easeui.model.ChatUIKitMenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationMenuAction implements Function2 {
    /**
     * Holds a ChatUIKitConversation when kind is 0 and the success callback, a Function1, when
     * kind is 1.
     */
    public final Object conversation;
    public final byte kind;
    public final int position;
    /**
     * The conversation list layout for kind 0 and the ExamPaperLauncher for kind 1.
     */
    public final Object target;

    public ConversationMenuAction(ChatUIKitConversationListLayout chatUIKitConversationListLayout, int i, ChatUIKitConversation chatUIKitConversation) {
        kind = (byte) 0;
        target = chatUIKitConversationListLayout;
        position = i;
        conversation = chatUIKitConversation;
    }

    public ConversationMenuAction(ExamPaperLauncher multiRoleHolder, Function1 function1, int i) {
        kind = (byte) 1;
        target = multiRoleHolder;
        conversation = function1;
        position = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        int position = this.position;
        Object conversation = this.conversation;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ChatUIKitConversationListLayout.f((ChatUIKitConversationListLayout) target, position, (ChatUIKitConversation) conversation, (ChatUIKitMenuItem) obj, (Integer) obj2);
            default:
                ExamPaperLauncher multiRoleHolder = (ExamPaperLauncher) target;
                Function1 function1 = (Function1) conversation;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = (String) obj2;
                DialogFragment dialog = (ExamDownloadProgressDialogFragment) multiRoleHolder.currentDialog;
                // The dialog is null when none is showing, and then only the result handling runs.
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                if (booleanValue) {
                    Logger3.info("ComboExamPaperLauncher", "Combo paper download complete");
                    // The callback gets the position captured at construction, boxed as an
                    // Integer.
                    function1.invoke(Integer.valueOf(position));
                } else {
                    Logger3.error("ComboExamPaperLauncher", "Combo paper download failed: " + str);
                    // Flag 0 is passed as the first argument of showToast and the failure message
                    // as the text.
                    ToastHelper.showToast(0, str);
                }
                return Unit.INSTANCE;
        }
    }
}
