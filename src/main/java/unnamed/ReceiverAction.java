/*
 * No-argument function reference whose kind chooses the call on its receiver: kinds 0, 2 and 3
 * hide and kind 1 shows loading on an AnswerQuestionFragment, 4 and 5 update the enabled callbacks
 * of an OnBackPressedDispatcher, and every other kind sets a ChannelHolder2 state to a
 * ChannelEvent(false, EventDefaults.DEFAULT). Each branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiverAction extends FunctionReferenceBase implements Function0 {
    public final byte kind;

    public ReceiverAction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The receiver must be of the type its kind casts to, or the call throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((AnswerQuestionFragment) this.receiver).hideLoading();
                return Unit.INSTANCE;
            case 1:
                ((AnswerQuestionFragment) this.receiver).showLoading();
                return Unit.INSTANCE;
            case 2:
                ((AnswerQuestionFragment) this.receiver).hideLoading();
                return Unit.INSTANCE;
            case 3:
                ((AnswerQuestionFragment) this.receiver).hideLoading();
                return Unit.INSTANCE;
            case 4:
                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                return Unit.INSTANCE;
            case 5:
                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                return Unit.INSTANCE;
            case 6:
                ((ChannelHolder2) this.receiver).state.setValue(new ChannelEvent(false, EventDefaults.DEFAULT));
                return Unit.INSTANCE;
            default:
                ((ChannelHolder2) this.receiver).state.setValue(new ChannelEvent(false, EventDefaults.DEFAULT));
                return Unit.INSTANCE;
        }
    }
}
