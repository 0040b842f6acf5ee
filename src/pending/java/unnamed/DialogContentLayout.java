/*
 * Content frame for a dialog. It routes key events to its delegate first and dismisses through the
 * delegate when a touch starts outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {
    public final DialogDelegate delegate;

    public DialogContentLayout(final DialogDelegate dialogDelegate, final ThemedContext context) {
        super(context);
        this.delegate = dialogDelegate;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        // The frame's own dispatch runs only when the delegate returns false.
        return this.delegate.handleKeyEvent(keyEvent) ? true : super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // 0 is MotionEvent.ACTION_DOWN, so only the start of a gesture is tested.
        if(motionEvent.getAction() == 0) {
            int i = (int)motionEvent.getX();
            int i2 = (int)motionEvent.getY();
            // A touch down outside the layout bounds closes the panel
            if((i < -5) || (i2 < -5) || (i > (getWidth() + 5))
                    || (i2 > (getHeight() + 5))) {
                DialogDelegate dialog = this.delegate;
                dialog.dismissWith(dialog.getItem(0), true);
                // Returning true consumes the gesture, so children do not receive it.
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(final int i) {
        // The resource id is resolved through Checks.resolve with this view's context.
        setBackgroundDrawable(Checks.resolve(i, getContext()));
    }
}
