/*
 * Character style that paints its text span in a fixed color resource, with no background
 * highlight and no underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.fans.FansComment;

public final class FansCommentSpan extends CharacterStyle {

    public final FansComment comment;
    public final Context context;

    public FansCommentSpan(FansComment fansComment, Context context) {
        this.comment = fansComment;
        this.context = context;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored. The getClass call throws if the context is null. Setting
        // bgColor to 0 gives a transparent background.
        if (textPaint != null) {
            Context context = this.context;
            context.getClass();
            textPaint.setColor(context.getColor(R.color.color_1b74c9));
            textPaint.bgColor = 0;
            textPaint.setUnderlineText(false);
        }
    }
}
