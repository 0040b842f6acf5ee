/*
 * Supplies tab titles and the selection indicator for a pager tab strip, with a kind byte choosing
 * among six screens. Kinds 0 and 2 serve rank fragments with padded bold titles, while kinds 1 and
 * 3 to 5 serve subject or mistake-book activities with plain titles. getCount gives one tab per
 * item, createPage builds the title view for each position and wires its clicks, createOverlay
 * builds the indicator, and getPageWidth sizes the rank tabs by title length. owner supplies
 * colors, and for rank kinds it also receives clicks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.renvenia.tac.R;
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity;
import com.renvenia.tac.ui.student.ui.activity.NotLoginSubjectSelectActivity;
import com.renvenia.tac.ui.student.ui.activity.QuestionStartOverviewActivity;
import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity;

import java.util.List;

public final class TabPagerAdapter extends ScreenPagerAdapter {
    public final byte kind;
    public final List items;
    public final Object owner;
    /**
     * Declared as KeyEvent.Callback but cast per kind: to MagicIndicatorNavigator for kinds 0 and
     * 2, and to the screen activity that receives tab clicks for the other kinds.
     */
    public final KeyEvent.Callback callback;

    public TabPagerAdapter(List items2, Object owner2, KeyEvent.Callback callback2, byte kind2) {
        this.kind = kind2;
        this.items = items2;
        this.owner = owner2;
        this.callback = callback2;
    }

    @Override
    public final int getCount() {
        // Every kind returns the list size, so there is exactly one tab per title.
        byte kind2 = this.kind;
        List<String> list = this.items;
        switch (kind2) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            case 3:
                return list.size();
            case 4:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public final IndicatorAdapter createOverlay(Context context) {
        byte kind2 = this.kind;
        KeyEvent.Callback callback2 = this.callback;
        Object obj = this.owner;
        // A null context throws here, before any indicator is built.
        context.getClass();
        switch (kind2) {
            case 0:
                IndicatorAdapter indicatorAdapter;
                // The navigator's useTabIndicator flag chooses between TabIndicatorView and
                // IndicatorView. Both get the same height, from applyDimensionOffset(32.0f, 0.5f,
                // 1).
                if (((MagicIndicatorNavigator) callback2).useTabIndicator) {
                    TabIndicatorView tabIndicatorView = new TabIndicatorView(context);
                    indicatorAdapter = tabIndicatorView;
                    tabIndicatorView.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0f, 0.5f, 1));
                } else {
                    IndicatorView indicatorView = new IndicatorView(context);
                    indicatorAdapter = indicatorView;
                    indicatorView.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0f, 0.5f, 1));
                }
                return indicatorAdapter;
            case 1:
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The non-rank kinds use a line indicator in mode 1, colored color_00376b from the
                // owner activity.
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(((MistakeBookV2Activity) obj).getColor(R.color.color_00376b));
                return linePagerIndicator;
            case 2:
                IndicatorAdapter indicatorAdapter2;
                if (((MagicIndicatorNavigator) callback2).useTabIndicator) {
                    TabIndicatorView tabIndicatorView2 = new TabIndicatorView(context);
                    indicatorAdapter2 = tabIndicatorView2;
                    tabIndicatorView2.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0f, 0.5f, 1));
                } else {
                    IndicatorView indicatorView2 = new IndicatorView(context);
                    indicatorAdapter2 = indicatorView2;
                    indicatorView2.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0f, 0.5f, 1));
                }
                return indicatorAdapter2;
            case 3:
                LinePagerIndicator linePagerIndicator2 = new LinePagerIndicator(context);
                linePagerIndicator2.setMode(1);
                linePagerIndicator2.setColors(((NotLoginSubjectSelectActivity) obj).getColor(R.color.color_00376b));
                return linePagerIndicator2;
            case 4:
                LinePagerIndicator linePagerIndicator3 = new LinePagerIndicator(context);
                linePagerIndicator3.setMode(1);
                linePagerIndicator3.setColors(((QuestionStartOverviewActivity) obj).getColor(R.color.color_00376b));
                return linePagerIndicator3;
            default:
                LinePagerIndicator linePagerIndicator4 = new LinePagerIndicator(context);
                linePagerIndicator4.setMode(1);
                linePagerIndicator4.setColors(((SubjectSelectActivity) obj).getColor(R.color.color_00376b));
                return linePagerIndicator4;
        }
    }

    @Override
    public final TextStyleCallback createPage(int i, Context context) {
        byte kind2 = this.kind;
        KeyEvent.Callback callback2 = this.callback;
        Object obj = this.owner;
        List<String> list = this.items;
        // The same context is passed for both parameters of createBridge.
        TitleView createBridge = CommonUtils.createBridge(context, context);
        switch (kind2) {
            case 0:
                // Rank tabs get horizontal padding of applyDimensionOffset(20.0f, 0.5f, 1) on each
                // side and none vertically. The title is bold and 16 in unit 2 (scaled pixels).
                createBridge.setPadding((int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0);
                createBridge.setText(list.get(i));
                createBridge.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                createBridge.setTextSize(2, 16.0f);
                RankFragment rankFragment = (RankFragment) obj;
                // The colors come from requireActivity(), which throws IllegalStateException if
                // the fragment is not attached when the page is built. Titles are color_00376b
                // normally and white when selected.
                createBridge.setNormalColor(rankFragment.requireActivity().getColor(R.color.color_00376b));
                createBridge.setSelectedColor(rankFragment.requireActivity().getColor(R.color.color_white));
                // The click dispatcher receives the tab position, so a click can select that page.
                // Kind 2 uses the overload that takes the byte last.
                createBridge.setOnClickListener(new ClickDispatcher((byte) 10, i, rankFragment));
                return createBridge;
            case 1:
                // Non-rank tabs get no padding or typeface change and are 18 scaled pixels. They
                // are color_45454d normally and color_00376b when selected, and clicks go to the
                // activity held in callback.
                createBridge.setText(list.get(i));
                createBridge.setTextSize(2, 18.0f);
                createBridge.setNormalColor(((MistakeBookV2Activity) obj).getColor(R.color.color_45454d));
                createBridge.setSelectedColor(((MistakeBookV2Activity) obj).getColor(R.color.color_00376b));
                createBridge.setOnClickListener(new ClickDispatcher((byte) 18, i, (MistakeBookV2Activity) callback2));
                return createBridge;
            case 2:
                createBridge.setPadding((int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0);
                createBridge.setText(list.get(i));
                createBridge.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                createBridge.setTextSize(2, 16.0f);
                RankNotLoginFragment rankNotLoginFragment = (RankNotLoginFragment) obj;
                createBridge.setNormalColor(rankNotLoginFragment.requireActivity().getColor(R.color.color_00376b));
                createBridge.setSelectedColor(rankNotLoginFragment.requireActivity().getColor(R.color.color_white));
                createBridge.setOnClickListener(new ClickDispatcher(i, rankNotLoginFragment, (byte) 23));
                return createBridge;
            case 3:
                createBridge.setText(list.get(i));
                createBridge.setTextSize(2, 18.0f);
                createBridge.setNormalColor(((NotLoginSubjectSelectActivity) obj).getColor(R.color.color_45454d));
                createBridge.setSelectedColor(((NotLoginSubjectSelectActivity) obj).getColor(R.color.color_00376b));
                createBridge.setOnClickListener(new ClickDispatcher((byte) 25, i, (NotLoginSubjectSelectActivity) callback2));
                return createBridge;
            case 4:
                createBridge.setText(list.get(i));
                createBridge.setTextSize(2, 18.0f);
                createBridge.setNormalColor(((QuestionStartOverviewActivity) obj).getColor(R.color.color_45454d));
                createBridge.setSelectedColor(((QuestionStartOverviewActivity) obj).getColor(R.color.color_00376b));
                createBridge.setOnClickListener(new ClickDispatcher((byte) 27, i, (QuestionStartOverviewActivity) callback2));
                return createBridge;
            default:
                createBridge.setText(list.get(i));
                createBridge.setTextSize(2, 18.0f);
                createBridge.setNormalColor(((SubjectSelectActivity) obj).getColor(R.color.color_45454d));
                createBridge.setSelectedColor(((SubjectSelectActivity) obj).getColor(R.color.color_00376b));
                // Unlike the other kinds, the default kind wires its clicks through
                // ClickDispatcher2 with kind 5.
                createBridge.setOnClickListener(new ClickDispatcher2((byte) 5, i, (SubjectSelectActivity) callback2));
                return createBridge;
        }
    }

    @Override
    public float getPageWidth(Context context, int i) {
        byte kind2 = this.kind;
        List<String> list = this.items;
        switch (kind2) {
            // Rank tabs return the title's character count as their width, so a title of "Weekly"
            // gives 6.0. All other kinds use the superclass width.
            case 0:
                context.getClass();
                return (float) list.get(i).length();
            case 2:
                context.getClass();
                return (float) list.get(i).length();
            default:
                return super.getPageWidth(context, i);
        }
    }
}
