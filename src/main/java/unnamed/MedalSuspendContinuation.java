package unnamed;

import com.renvenia.tac.model.bean.medal.MedalItem;

public final class MedalSuspendContinuation extends InterceptedContinuation {
    public MedalItem medal;
    public MedalDialogFragment dialog;
    public Object result;
    public int label;
    public final TypedHolder holder;

    public MedalSuspendContinuation(TypedHolder holder, InterceptedContinuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label marks this call as a resume, so showMedal continues from its
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        TypedHolder h = this.holder;
        return h.showMedal(this.medal, this.dialog.getAnimationName(), this);
    }
}
