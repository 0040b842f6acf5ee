/*
 * SeekBar with an extra drawable managed by a SeekBarHelper. The constructor loads that drawable
 * from the layout attributes, with seekBarStyle as the default, and the overrides keep its state
 * in step with the view and draw it after the bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.renvenia.tac.R;

public final class TintSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        ThemeColorUtils.ensureStyled(getContext(), this);
        SeekBarHelper seekBarHelper = new SeekBarHelper(this);
        this.helper = seekBarHelper;
        seekBarHelper.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        // super runs first so getDrawableState already reflects the new state. The view is
        // invalidated only when setState reports a change.
        super.drawableStateChanged();
        SeekBarHelper seekBarHelper = this.helper;
        Drawable drawable = seekBarHelper.drawable;
        if (drawable != null && drawable.isStateful()) {
            View view = seekBarHelper.view;
            if (drawable.setState(view.getDrawableState())) {
                view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        // Skips any running transition on the helper's drawable, just as on the bar's own
        // drawables.
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.helper.drawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the helper's drawable sits on top of the track and thumb.
        this.helper.draw(canvas);
    }
}
