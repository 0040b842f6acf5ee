/*
 * On click, scales the stored view to the given factor over 80 ms. When that animation ends, it
 * hands the view and the wrapped listener to ScaleEndAction; the clicked view argument is
 * not used.
 */
package unnamed;

import android.view.View;

public final class ScaleOnClickListener implements View.OnClickListener {
    public final View view;
    public final float scale;
    public final View.OnClickListener listener;

    public ScaleOnClickListener(View view, float scale, View.OnClickListener listener) {
        this.view = view;
        this.scale = scale;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.view.animate().scaleX(this.scale).scaleY(this.scale).setDuration(80L).withEndAction(new ScaleEndAction(this.view, this.listener, (byte) 0)).start();
    }
}
