/*
 * Packs many parameterless callbacks into one Function0. Each instance holds a target object and a
 * kind byte, and invoke switches on kind to decide how target is cast and which action runs. Kind
 * 0 performs back navigation for an AgreementWebActivity and kind 1 builds a RequestHelper. Every
 * other kind passes the target to a static method on the class it is cast to and returns that
 * method's result. Kind and target are fixed at construction, so a caller must pair each kind with
 * a target of the matching type.
 */
package unnamed;

import coil.decode.BitmapFactoryDecoder;

import com.renvenia.tac.privacy.AgreementWebActivity;
import com.hyphenate.easeui.common.ChatListenersWrapper;
import com.hyphenate.easeui.common.bus.ChatUIKitFlowBus;
import com.hyphenate.easeui.common.impl.ChatUIKitClientImpl;
import com.hyphenate.easeui.feature.chat.chathistory.ChatUIKitHistoryLayout;
import com.hyphenate.easeui.feature.chat.forward.ChatUIKitMessageForwardDialogFragment;
import com.hyphenate.easeui.feature.chat.forward.widgets.ChatUIKitMultipleSelectMenuView;
import com.hyphenate.easeui.feature.chat.reaction.ChatUIKitMessageReactionsDialog;
import com.hyphenate.easeui.feature.chat.reply.ChatUIKitExtendMessageReplyView;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitInputMenu;
import com.hyphenate.easeui.feature.contact.ChatUIKitBlockListFragment;
import com.hyphenate.easeui.feature.contact.ChatUIKitContactCheckActivity;
import com.hyphenate.easeui.feature.conversation.widgets.ChatUIKitConversationListLayout;
import com.hyphenate.easeui.feature.group.fragments.ChatUIKitGroupAddMemberFragment;
import com.hyphenate.easeui.feature.group.fragments.ChatUIKitGroupListFragment;
import com.hyphenate.easeui.feature.group.fragments.ChatUIKitGroupRemoveMemberFragment;
import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitThreadFragment;
import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitThreadListFragment;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowAlert;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowBigExpression;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowCustom;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowImage;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowText;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowThreadNotify;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowThreadUnknown;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowUnknown;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowUnsent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function0;

public final class SwitchAction implements Function0 {
  /**
   * Selects the branch of invoke; values 0 to 28 have their own case, and any other value falls to
   * the ChatUIKitTitleBar branch.
   */
  public final byte kind;
  /**
   * Receiver of the action; its runtime type must match the cast used by the case that kind
   * selects, or invoke throws ClassCastException.
   */
  public final Object target;

  public SwitchAction(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    // Example: new SwitchAction(menu, (byte)14).invoke() casts menu to ChatUIKitInputMenu and
    // returns ChatUIKitInputMenu.e(menu) unchanged to the caller.
    switch(this.kind) {
      case 0:
        AgreementWebActivity activity = (AgreementWebActivity)this.target;
        // Goes back one page inside the embedded web view while it has history, and only closes
        // the activity once there is nothing left to go back to.
        if (((AgreementWebBinding)activity.getBinding()).webView.canGoBack()) {
          ((AgreementWebBinding)activity.getBinding()).webView.goBack();
        } else {
          activity.finish();
        }

        // Returns Unit because this branch runs only for its side effect, as the Kotlin Function0
        // contract requires a return value.
        return Unit.INSTANCE;
      case 1:
        // Builds a new RequestHelper on every call instead of caching one, so each invocation gets
        // a separate object made from the same BaseRepository.
        return new RequestHelper(((BaseRepository)this.target));
      case 2:
        // Runs the decoder's own decode (under its parallelism lock) on this thread and returns
        // the DecodeResult.
        final BitmapFactoryDecoder decoder = (BitmapFactoryDecoder)this.target;
        try {
          return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
              (Function2) (scope, continuation) -> decoder.decode((Continuation) continuation));
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          throw new CancellationException("Decoding was interrupted");
        }
      case 3:
        return ChatListenersWrapper.a((ChatListenersWrapper)this.target);
      case 4:
        return ChatUIKitBlockListFragment.m((ChatUIKitBlockListFragment)this.target);
      case 5:
        return ChatUIKitClientImpl.b((ChatUIKitClientImpl)this.target);
      case 6:
        return ChatUIKitContactCheckActivity.n((ChatUIKitContactCheckActivity)this.target);
      case 7:
        return ChatUIKitConversationListLayout.e((ChatUIKitConversationListLayout)this.target);
      case 8:
        return ChatUIKitExtendMessageReplyView.b((ChatUIKitExtendMessageReplyView)this.target);
      case 9:
        return ChatUIKitFlowBus.EventBus.a((ChatUIKitFlowBus.EventBus)this.target);
      case 10:
        return ChatUIKitGroupAddMemberFragment.m((ChatUIKitGroupAddMemberFragment)this.target);
      case 11:
        return ChatUIKitGroupListFragment.n((ChatUIKitGroupListFragment)this.target);
      case 12:
        return ChatUIKitGroupRemoveMemberFragment.m((ChatUIKitGroupRemoveMemberFragment)this.target);
      case 13:
        return ChatUIKitHistoryLayout.a((ChatUIKitHistoryLayout)this.target);
      case 14:
        return ChatUIKitInputMenu.e((ChatUIKitInputMenu)this.target);
      case 15:
        return ChatUIKitMessageForwardDialogFragment.n((ChatUIKitMessageForwardDialogFragment)this.target);
      case 16:
        return ChatUIKitMessageReactionsDialog.o((ChatUIKitMessageReactionsDialog)this.target);
      case 17:
        return ChatUIKitMultipleSelectMenuView.a((ChatUIKitMultipleSelectMenuView)this.target);
      case 18:
        return ChatUIKitRowAlert.u((ChatUIKitRowAlert)this.target);
      case 19:
        return ChatUIKitRowBigExpression.w((ChatUIKitRowBigExpression)this.target);
      case 20:
        return ChatUIKitRowCustom.u((ChatUIKitRowCustom)this.target);
      case 21:
        return ChatUIKitRowImage.B((ChatUIKitRowImage)this.target);
      case 22:
        return ChatUIKitRowText.v((ChatUIKitRowText)this.target);
      case 23:
        return ChatUIKitRowThreadNotify.u((ChatUIKitRowThreadNotify)this.target);
      case 24:
        return ChatUIKitRowThreadUnknown.u((ChatUIKitRowThreadUnknown)this.target);
      case 25:
        return ChatUIKitRowUnknown.u((ChatUIKitRowUnknown)this.target);
      case 26:
        return ChatUIKitRowUnsent.u((ChatUIKitRowUnsent)this.target);
      case 27:
        return ChatUIKitThreadFragment.K((ChatUIKitThreadFragment)this.target);
      case 28:
        return ChatUIKitThreadListFragment.k((ChatUIKitThreadListFragment)this.target);
      // Catches every kind not listed above, including negative byte values, so a mismatched kind
      // reaches this cast instead of a separate error.
      default:
        return ChatUIKitTitleBar.a((ChatUIKitTitleBar)this.target);
    }
  }
}
