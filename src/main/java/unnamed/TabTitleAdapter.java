/*
 * Supplies the title views, and for kind 3 the underline indicator, that a MagicIndicator
 * navigator shows for a list of strings. The first constructor builds the past-paper row, whose
 * clicks move its indicator and call onItemClick. The second builds a tab row for another screen,
 * styled and routed by kind, with owner as the target of its clicks. Every title reads items by
 * position and casts the entry to CharSequence.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.tac.R;
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity;
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TabTitleAdapter extends ScreenPagerAdapter {
    /**
     * Set only by the first constructor, like activity and indicator; the kind -1 path uses all
     * three.
     */
    public final Function1 onItemClick;
    public final List items;
    public final ExamAllPastPapersActivity activity;
    /**
     * Color resource for unselected title text; the second constructor always uses color_45454d.
     */
    public final int colorRes;
    public final MagicIndicator indicator;
    /**
     * -1 for the past-paper titles above; the tab screens pass their own kind with the fragment
     * as owner: 3 DiscoverFragment, 7 DiscoverNotLoginFragment, 8 CheckInRankFragment2,
     * 11 CheckInRankFragment, 12 and 13 CheckChildExamActivity (systems and editions).
     */
    public final int kind;
    public final Object owner;


    /**
     * Past-paper titles: kind -1, with the activity itself as owner.
     */
    public TabTitleAdapter(int colorRes, MagicIndicator indicator, ExamAllPastPapersActivity activity, List items, Function1 onItemClick) {
        this.kind = -1;
        this.owner = activity;
        this.items = items;
        this.activity = activity;
        this.colorRes = colorRes;
        this.indicator = indicator;
        this.onItemClick = onItemClick;
    }

    /**
     * Titles of a tab screen. Discover shows plain titles over a line indicator; the other kinds
     * show the rounded titles of the past-paper row with the navigator's item spacing between them.
     */
    public TabTitleAdapter(List items, Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.activity = null;
        this.colorRes = R.color.color_45454d;
        this.indicator = null;
        this.onItemClick = null;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final IndicatorAdapter createOverlay (Context context) {
        context.getClass();
        // Only the Discover tabs (kind 3) get an underline indicator, wrapping its title's content
        // width; every other kind returns null.
        if (this.kind == 3) {
            LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
            lineIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            lineIndicator.setColors(context.getColor(R.color.color_00376b));
            return lineIndicator;
        }
        return null;
    }

    @Override
    public final TextStyleCallback createPage(int position, Context context) {
        context.getClass();
        // Negative kinds take the past-paper path below, which reads activity, indicator and
        // onItemClick; since only the first constructor sets them, the second must be given a kind
        // of 0 or more.
        if (this.kind >= 0) {
            return createTabTitle(position, context);
        }
        PastPaperTitleView titleView = new PastPaperTitleView(context, null);
        titleView.setGravity(17);
        // Each title is at least 60dp wide, with 14dp on each side of the text.
        int padding = DisplayUtils.dpToPx(context, 14.0F);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setMinWidth(DisplayUtils.dpToPx(context, 60.0F));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        titleView.setText((CharSequence) this.items.get(position));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);

        // Unselected titles use colorRes and selected ones color_00376b; the outlined drawable
        // marks the selected title.
        titleView.setNormalColor(this.activity.getColor(this.colorRes));
        titleView.setSelectedColor(this.activity.getColor(R.color.color_00376b));
        Resources resources = titleView.getResources();
        Drawable normalBackground = resources.getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_12dp, null);
        Drawable selectedBackground = titleView.getResources().getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_00376b_stroke_12dp, null);
        titleView.setNormalBackground(normalBackground);
        titleView.setSelectedBackground(selectedBackground);
        titleView.setOnClickListener(view -> {
            // The indicator moves to the tapped position, with scroll offset 0, before onItemClick
            // runs, so the row is updated before the callback.
            this.indicator.onPageSelected(position);
            this.indicator.onPageScrolled(0.0F, position);
            this.onItemClick.invoke(position);
        });
        return titleView;
    }

    private TextStyleCallback createTabTitle(final int position, Context context) {
        PastPaperTitleView titleView = new PastPaperTitleView(context, null);
        titleView.setGravity(17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText((CharSequence) this.items.get(position));
        titleView.setNormalColor(context.getColor(this.colorRes));
        titleView.setSelectedColor(context.getColor(R.color.color_00376b));
        // Kind 3 titles are larger, 16sp with 12dp padding and no background; every other kind
        // matches the past-paper style.
        if (this.kind == 3) {
            int padding = DisplayUtils.dpToPx(context, 12.0F);
            titleView.setPadding(padding, 0, padding, 0);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        } else {
            int padding = DisplayUtils.dpToPx(context, 14.0F);
            titleView.setPadding(padding, 0, padding, 0);
            titleView.setMinWidth(DisplayUtils.dpToPx(context, 60.0F));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            titleView.setNormalBackground(context.getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_12dp));
            titleView.setSelectedBackground(context.getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_00376b_stroke_12dp));
        }
        // owner is captured for the listeners below, and each kind needs an owner of the type its
        // listener expects.
        final Object target = this.owner;
        switch (this.kind) {
            case 3:
                // Kinds 3, 7 and 8 share ClickDispatcher, each with its own code byte, and pass it
                // the position and owner.
                titleView.setOnClickListener(new ClickDispatcher((byte) 9, position, target));
                break;
            case 7:
                titleView.setOnClickListener(new ClickDispatcher((byte) 22, position, target));
                break;
            case 8:
                titleView.setOnClickListener(new ClickDispatcher((byte) 24, position, target));
                break;
            case 12:
                // CheckChildExamActivity's system tabs select that system.
                titleView.setOnClickListener(new TabClickListener((CheckChildExamActivity) target, position, (byte) 1));
                break;
            case 5:
                // InstitutionComboListActivity's edition tabs switch the edition.
                titleView.setOnClickListener(new ClickRouter2(target, position, this.items, ClickRouter2.KIND_INSTITUTION_COMBO_EDITION));
                break;
            case 1:
                // ExamMyComboTestsActivity's edition tabs switch the edition.
                titleView.setOnClickListener(new ClickRouter2(target, position, this.items, ClickRouter2.KIND_COMBO_TESTS_EDITION));
                break;
            case 2:
                // FansActivity's tabs switch its pager.
                titleView.setOnClickListener(new ClickDispatcher((byte) 8, position, target));
                break;
            case 6:
                // MistakeBookListV2Activity's edition tabs switch the edition.
                titleView.setOnClickListener(new ClickRouter2(target, position, this.items, ClickRouter2.KIND_MISTAKE_BOOK_EDITION));
                break;
            case 10:
                // QuestionStartListActivity's edition tabs switch the edition.
                titleView.setOnClickListener(new ClickRouter2(target, position, this.items, ClickRouter2.KIND_QUESTION_START_EDITION));
                break;
            case 13:
                // CheckChildExamActivity's edition tabs only show the selection; the filter panel
                // changes it.
                break;
            default:
                // CheckInRankFragment: the tab switches its pager.
                titleView.setOnClickListener(v -> {
                    FragmentCheckInRankBinding binding = ((CheckInRankFragment) target).getBinding();
                    // With no binding the tap does nothing.
                    if (binding != null) {
                        binding.viewPager2.setCurrentItem(position);
                    }
                });
                break;
        }
        return titleView;
    }
}
