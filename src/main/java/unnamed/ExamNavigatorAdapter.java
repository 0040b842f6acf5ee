/*
 * Builds the tab strip for an exam filter indicator from a list of titles. Mode 0 draws a bitmap
 * indicator and turns the title "JINGSAI" into an image tab whose pictures follow the language
 * check; every other title becomes a bold 20 sp text tab. Any other mode draws a line indicator
 * under bold 18 sp text tabs. Each tab's click goes to an ExamFilterClickListener built from the
 * indicator, the tab index and the overlay view, plus a flag that tells which kind of tab was
 * pressed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.tac.R;
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView;

import java.util.List;

public final class ExamNavigatorAdapter extends ScreenPagerAdapter {
    public final byte mode;

    /**
     * Tab titles. createPage casts each entry to String or CharSequence, so every entry must be
     * text.
     */
    public final List items;
    public final MagicIndicator indicator;
    public final ExamFilterOverlayView overlayView;


    public ExamNavigatorAdapter(List items, MagicIndicator indicator, ExamFilterOverlayView overlayView, byte b) {
        super();
        this.mode = b;
        this.items = items;
        this.indicator = indicator;
        this.overlayView = overlayView;
    }

    @Override
    public final int getCount() {
        // Both modes count one tab per list entry.
        switch (mode) {
            case 0: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public final IndicatorAdapter createOverlay(Context context) {
        ExamFilterOverlayView examFilterOverlayView = overlayView;
        // getClass() throws NullPointerException on a null context before any view is built.
        context.getClass();

        switch (mode) {
            case 0: {
                IndicatorView2 indicatorView2 = new IndicatorView2(context);
                Resources resources = examFilterOverlayView.getResources();
                // Decoded from the overlay view's resources on each createOverlay call.
                Bitmap resource = BitmapFactory.decodeResource(resources, R.mipmap.icon_exam_system_indicator);
                indicatorView2.setBitmapIndicator(resource);
                return indicatorView2;
            }
            default: {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                // The line colour comes from the overlay view's context, not from the context
                // passed in.
                linePagerIndicator.setColors(examFilterOverlayView.getContext().getColor(R.color.color_00376b));
                return linePagerIndicator;
            }
        }
    }

    @Override
    public final TextStyleCallback createPage(int i, Context context) {
        ExamFilterOverlayView examFilterOverlayView = overlayView;
        MagicIndicator magicIndicator = indicator;
        List list = items;

        switch (mode) {
            case 0: {
                context.getClass();
                // get(i) throws IndexOutOfBoundsException for an index outside the list, and the
                // string switch throws NullPointerException on a null title.
                switch ((String) list.get(i)) {
                    case "JINGSAI": {
                        // When the check is true the _zh image pair is used, otherwise the _en
                        // pair. Both use CENTER_INSIDE, which scales the image down to fit and
                        // never enlarges it.
                        if (LanguageUtils.isChinese("zh")) {
                            int i2 = R.mipmap.icon_exam_contest_normal_zh;
                            int i4 = R.mipmap.icon_exam_contest_selected_zh;
                            SwitchImageView switchImageView = new SwitchImageView(context);
                            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                            switchImageView.setScaleType(scaleType);
                            switchImageView.setNormalImageRes(i2);
                            switchImageView.setSelectedImageRes(i4);
                            // Flag 0 marks the image tab for the click listener; text tabs use 1
                            // here and 2 in the other mode.
                            switchImageView.setOnClickListener(new ExamFilterClickListener(magicIndicator, i, examFilterOverlayView, (byte) 0));
                            return switchImageView;
                        }
                        int i5 = R.mipmap.icon_exam_contest_normal_en;
                        int i6 = R.mipmap.icon_exam_contest_selected_en;
                        SwitchImageView switchImageView2 = new SwitchImageView(context);
                        ImageView.ScaleType scaleType2 = ImageView.ScaleType.CENTER_INSIDE;
                        switchImageView2.setScaleType(scaleType2);
                        switchImageView2.setNormalImageRes(i5);
                        switchImageView2.setSelectedImageRes(i6);
                        switchImageView2.setOnClickListener(new ExamFilterClickListener(magicIndicator, i, examFilterOverlayView, (byte) 0));
                        return switchImageView2;
                    }
                    default: {
                        PastPaperTitleView simplePagerTitleView = new PastPaperTitleView(context, null);
                        // The same value pads the left and right sides, with no top or bottom
                        // padding.
                        simplePagerTitleView.setPadding((int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0);
                        simplePagerTitleView.setText((CharSequence) list.get(i));
                        // Style 1 is Typeface.BOLD, and unit 2 in setTextSize is scaled pixels
                        // (sp).
                        simplePagerTitleView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                        simplePagerTitleView.setTextSize(2, 20.0f);
                        // The colour for a title that is not selected; the dark black colour below
                        // is the selected one.
                        int color = context.getColor(R.color.color_1d2129);
                        simplePagerTitleView.setNormalColor(color);
                        int color2 = context.getColor(R.color.color_dark_black);
                        simplePagerTitleView.setSelectedColor(color2);
                        simplePagerTitleView.setOnClickListener(new ExamFilterClickListener(magicIndicator, i, examFilterOverlayView, (byte) 1));
                        return simplePagerTitleView;
                    }
                }
            }
            // Case 0 always returns from its inner switch, so it never falls through to here.
            default: {
                PastPaperTitleView colorTransitionPagerTitleView = new PastPaperTitleView(context, null);
                colorTransitionPagerTitleView.setPadding((int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), 0);
                colorTransitionPagerTitleView.setText((CharSequence) list.get(i));
                colorTransitionPagerTitleView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                // The same text tab as in mode 0, but at 18 sp instead of 20 sp.
                colorTransitionPagerTitleView.setTextSize(2, 18.0f);
                int color3 = context.getColor(R.color.color_1d2129);
                colorTransitionPagerTitleView.setNormalColor(color3);
                int color4 = context.getColor(R.color.color_dark_black);
                colorTransitionPagerTitleView.setSelectedColor(color4);
                colorTransitionPagerTitleView.setOnClickListener(new ExamFilterClickListener(magicIndicator, i, examFilterOverlayView, (byte) 2));
                return colorTransitionPagerTitleView;
            }
        }
    }
}
