package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.tac.R;
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Makes one title view per item. The items must be CharSequences, because createPage casts them.
 */
public final class TabTitleAdapter extends ScreenPagerAdapter {
    public final Function1 onItemClick;
    public final List items;
    public final ExamAllPastPapersActivity activity;
    public final int colorRes;
    public final MagicIndicator indicator;


    public TabTitleAdapter(int colorRes, MagicIndicator indicator, ExamAllPastPapersActivity activity, List items, Function1 onItemClick) {
        this.items = items;
        this.activity = activity;
        this.colorRes = colorRes;
        this.indicator = indicator;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final IndicatorAdapter createOverlay (Context context) {
        context.getClass();
        return null;
    }

    @Override
    public final TextStyleCallback createPage(int position, Context context) {
        context.getClass();
        PastPaperTitleView titleView = new PastPaperTitleView(context, null);
        titleView.setGravity(17);
        // Padding of 14dp on each side and a 60dp minimum width are converted to pixels for this
        // context.
        int padding = ArgbEvaluator2.dpToPx(context, 14.0F);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setMinWidth(ArgbEvaluator2.dpToPx(context, 60.0F));
        // Long titles stay on one line and end in an ellipsis. Short titles keep at least the
        // minimum width.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        titleView.setText((CharSequence) this.items.get(position));
        // The size is in sp, so it follows the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);

        // Unselected text uses the caller's colorRes. Selected text always uses the fixed blue
        // color resource.
        titleView.setNormalColor(this.activity.getColor(this.colorRes));
        titleView.setSelectedColor(this.activity.getColor(R.color.color_00376b));
        Resources resources = titleView.getResources();
        ThreadLocal typedValues = ResourceCache.typedValues;
        // Both backgrounds are loaded with a null theme. The selected one adds a stroke.
        Drawable normalBackground = resources.getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_12dp, null);
        Drawable selectedBackground = titleView.getResources().getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_00376b_stroke_12dp, null);
        titleView.setNormalBackground(normalBackground);
        titleView.setSelectedBackground(selectedBackground);
        // The click listener gets the position plus indicator, activity, items and callback to
        // handle selection.
        titleView.setOnClickListener(new TabClickListener(position, this.indicator, this.activity, this.items, this.onItemClick));
        return titleView;
    }
}
