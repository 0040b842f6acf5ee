package unnamed;

import android.view.View;

/**
 * Continuation for ShareAlertDialogFragment.resolveShareBitmap. anchorView, spanCount and cachedItem are
 * kept here so they survive between resumptions.
 */
public final class ViewHolderSuspendContinuation extends InterceptedContinuation {
    public View anchorView;
    public Integer spanCount;
    public SuspendLambdaBase cachedItem;
    public Object result;
    public int label;
    public final ShareAlertDialogFragment owner;

    public ViewHolderSuspendContinuation(ShareAlertDialogFragment owner, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // resolveShareBitmap is re-entered with this continuation and its saved fields.
        return this.owner.resolveShareBitmap(this);
    }
}
