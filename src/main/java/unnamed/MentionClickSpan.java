package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.renvenia.tac.R;

/**
 * Span of an @-mention in a comment's text (ReplyRichTextView): drawn in the link colour without
 * underline. Kind 0 marks a mention in a reply, kind 1 one in plain content; both only restyle,
 * a click does nothing.
 */
public final class MentionClickSpan extends ClickableSpan {
    public final TextView view;
    public final byte kind;

    public MentionClickSpan(TextView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View widget) {
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(view.getContext().getColor(R.color.color_1b74c9));
        ds.setUnderlineText(false);
    }
}
