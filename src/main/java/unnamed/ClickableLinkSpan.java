package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

import kotlin.jvm.functions.Function0;

public final class ClickableLinkSpan extends ClickableSpan {
    // 0: styled from the holder's context; otherwise the target is a click callback.
    public final byte kind;
    public final Object target;

    public ClickableLinkSpan(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        // Kind 0 spans only restyle text, so a click does nothing.
        if (kind != 0) {
            ((Function0) target).invoke();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        if (kind != 0) {
            // Non-zero kinds skip super.updateDrawState and set the color and underline directly.
            ds.setColor(-241401);
            ds.setUnderlineText(false);
        } else {
            super.updateDrawState(ds);
            // For kind 0 the target must be a view holder (the comment row's ListViewHolder), while
            // other kinds need a Function0. A mismatch throws ClassCastException.
            Context context = ((RecyclerView.ViewHolder) target).itemView.getContext();
            ds.setColor(context.getColor(R.color.color_1b74c9));
            ds.setUnderlineText(false);
        }
    }
}
