/*
 * Builds chip views for a pager-style adapter from a list, in one of two styles chosen by the type
 * byte given at construction. Type 0 shows each element as text in a compact chip with 4dp-corner
 * backgrounds, and any other type shows each element's integer value in a wider chip with
 * 12dp-corner backgrounds. Both styles store a normal and a selected color and background on the
 * chip and start it in the normal look. Each chip gets a click handler built from its position and
 * the activity. getCount is the list size for both types, and createOverlay never supplies an
 * overlay.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.renvenia.tac.R;
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity;

import java.util.List;

public final class ExamChipAdapter extends ScreenPagerAdapter {
    // 0: text chips, otherwise number chips
    public final byte type;
    public final ExamCreatePaperActivity act;
    /**
     * Holds CharSequence elements for type 0 and Number elements for other types; createPage casts
     * each element to match, so a mismatched element throws ClassCastException.
     */
    public final List list;

    public ExamChipAdapter(List list, ExamCreatePaperActivity examCreatePaperActivity, byte type) {
        this.type = type;
        this.act = examCreatePaperActivity;
        this.list = list;
    }

    @Override // unnamed.ScreenPagerAdapter
    public final int getCount() {
        // Both branches return the same size, so the type has no effect on the count.
        switch (this.type) {
            case 0:
                return this.list.size();
            default:
                return this.list.size();
        }
    }

    @Override // unnamed.ScreenPagerAdapter
    public final IndicatorAdapter createOverlay(Context context) {
        switch (this.type) {
            case 0:
                // A null context throws NullPointerException here; a non-null one still yields no
                // overlay.
                context.getClass();
                return null;
            default:
                context.getClass();
                return null;
        }
    }

    @Override // unnamed.ScreenPagerAdapter
    public final TextStyleCallback createPage(final int i, Context context) {
        ExamCreatePaperActivity examCreatePaperActivity = this.act;
        List list = this.list;
        switch (this.type) {
            case 0:
                // getClass on the context makes a null context fail at once, before any view is
                // built.
                context.getClass();
                SelectableTextView selectableTextView = new SelectableTextView(context, null);
                // Gravity 17 is Gravity.CENTER, which centers the text on both axes.
                selectableTextView.setGravity(17);
                int padSide = DisplayUtils.dpToPx(context, 8.0f);
                int padVertical = DisplayUtils.dpToPx(context, 5.0f);
                selectableTextView.setPadding(padSide, padVertical, padSide, padVertical);
                // A 32dp minimum height keeps the chip tall enough even for short text.
                selectableTextView.setMinHeight(DisplayUtils.dpToPx(context, 32.0f));
                selectableTextView.setIncludeFontPadding(true);
                selectableTextView.setSingleLine();
                selectableTextView.setEllipsize(TextUtils.TruncateAt.END);
                // Both the normal and the selected look are stored on the view, but only the
                // normal one is applied below.
                selectableTextView.normalColor = context.getColor(R.color.color_1d2129);
                selectableTextView.selectedColor = context.getColor(R.color.white);
                selectableTextView.normalBackground = Checks.loadDrawable(R.drawable.shape_rectangle_f6f6f7_bg_4dp, context);
                selectableTextView.selectedBackground = Checks.loadDrawable(R.drawable.shape_rectangle_23527f_bg_4dp, context);
                selectableTextView.setTextColor(selectableTextView.normalColor);
                Drawable drawable = selectableTextView.normalBackground;
                // The background is set only when the drawable loaded; otherwise the view keeps
                // its default background.
                if (drawable != null) {
                    selectableTextView.setBackground(drawable);
                }
                selectableTextView.setText((CharSequence) list.get(i));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 12sp size follows the user's font
                // scale.
                selectableTextView.setTextSize(2, 12.0f);
                // The handler is given the chip's position and the activity, but not the list.
                selectableTextView.setOnClickListener(new ClickDispatcher((byte) 6, i, examCreatePaperActivity));
                return selectableTextView;
            default:
                context.getClass();
                SelectableTextView chipView = new SelectableTextView(context, null);
                chipView.setGravity(17);
                // The padding is uneven: 2dp on top, 4dp at the bottom and 10dp on each side.
                int padTop = DisplayUtils.dpToPx(context, 2.0f);
                int padBottom = DisplayUtils.dpToPx(context, 4.0f);
                int padHorizontal = DisplayUtils.dpToPx(context, 10.0f);
                chipView.setPadding(padHorizontal, padTop, padHorizontal, padBottom);
                chipView.setSingleLine();
                chipView.setEllipsize(TextUtils.TruncateAt.END);
                chipView.normalColor = context.getColor(R.color.color_1d2129);
                chipView.selectedColor = context.getColor(R.color.white);
                chipView.normalBackground = Checks.loadDrawable(R.drawable.shape_rectangle_f6f8fa_bg_12dp, context);
                chipView.selectedBackground = Checks.loadDrawable(R.drawable.shape_rectangle_00376b_bg_12dp, context);
                chipView.setTextColor(chipView.normalColor);
                Drawable drawable2 = chipView.normalBackground;
                if (drawable2 != null) {
                    chipView.setBackground(drawable2);
                }
                // Only the integer part is shown; for example, a Double of 3.7 becomes "3".
                chipView.setText(String.valueOf(((Number) list.get(i)).intValue()));
                chipView.setTextSize(2, 14.0f);
                // Unlike the text chips, this handler also receives the whole list.
                chipView.setOnClickListener(new ClickRouter2(examCreatePaperActivity, i, list, (byte) 7));
                return chipView;
        }
    }
}
