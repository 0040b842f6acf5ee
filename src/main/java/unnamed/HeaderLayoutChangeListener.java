package unnamed;

import android.view.View;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Layout change listener whose kind says what it updates. Kind 2 re-centres a TacHeader's title
 * after its bar has been laid out, when the real widths of the side icons are known.
 */
public final class HeaderLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final byte kind;

    public HeaderLayoutChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (kind == 2) {
            ((TacHeader) target).updateTitleMargin();
        }
    }
}
