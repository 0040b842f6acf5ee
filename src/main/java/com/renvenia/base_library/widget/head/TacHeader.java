/*
 * Builds a header bar from the view_tac_head layout, binds six of its views into a
 * ViewTacHeadBinding, and applies optional XML attributes to them. The setters then change the
 * title, the back icon, the bar background and a right-side icon or text. Each visibility setter
 * recomputes the title's side margins through updateTitleMargin, so the title stays centred
 * between whatever is shown. The right icon and the right text are shown one at a time: making
 * either one visible hides the other.
 */
package com.renvenia.base_library.widget.head;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvenia.tac.R;

import unnamed.ViewTacHeadBinding;
import unnamed.StyleableIds;
import unnamed.HeaderLayoutChangeListener;
import unnamed.GeneralUtils;

/**
 * 通用头部栏：仅支持左侧返回、标题、次要图标与次要文字（右侧操作）。
 */
public final class TacHeader extends FrameLayout {
    public static final int DEFAULT_STYLE_ATTR;
    /**
     * Bound once in the constructor; every setter reaches the header's child views through it.
     */
    public final ViewTacHeadBinding views;

    static {
        DEFAULT_STYLE_ATTR = 0;
    }

    public TacHeader(Context context) {
        // Mask 6 has the 2 bit set, so attrs are dropped; they are null here in any case.
        this(context, null, 6);
    }

    public TacHeader(Context context, AttributeSet attrs) {
        // Mask 4 has the 2 bit clear, so the given attrs are kept and applied below.
        this(context, attrs, 4);
    }

    // bit 2 of defaultsMask drops the given attrs
    public TacHeader(Context context, AttributeSet attrs, int defaultsMask) {
        // The superclass gets no default style attribute (0), and gets null attrs when the 2 bit
        // is set.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        if ((defaultsMask & 2) != 0) {
            attrs = null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated straight into this frame, so the layout's root becomes a child of this view.
        inflater.inflate(R.layout.view_tac_head, (ViewGroup)this);

        // missingId always holds the ID being looked up, so the exception names the first view
        // that was not found. Each found view is cast to its expected type, and the cast throws
        // ClassCastException if the layout uses a different type.
        int missingId = R.id.clHeadRoot;
        bind: {
            View found = GeneralUtils.findDescendantView(R.id.clHeadRoot, this);
            if (found != null) {
                ConstraintLayout headRoot = (ConstraintLayout)found;
                missingId = R.id.ivBack;
                found = GeneralUtils.findDescendantView(R.id.ivBack, this);
                if (found != null) {
                    ImageView backIcon = (ImageView)found;
                    missingId = R.id.ivRightIcon;
                    found = GeneralUtils.findDescendantView(R.id.ivRightIcon, this);
                    if (found != null) {
                        ImageView rightIcon = (ImageView)found;
                        missingId = R.id.llRightActions;
                        found = GeneralUtils.findDescendantView(R.id.llRightActions, this);
                        if (found != null) {
                            LinearLayout rightActions = (LinearLayout)found;
                            missingId = R.id.tvRightText;
                            found = GeneralUtils.findDescendantView(R.id.tvRightText, this);
                            if (found != null) {
                                TextView rightText = (TextView)found;
                                missingId = R.id.tvTitle;
                                found = GeneralUtils.findDescendantView(R.id.tvTitle, this);
                                if (found != null) {
                                    TextView title = (TextView)found;
                                    this.views = new ViewTacHeadBinding(this, headRoot, backIcon, rightIcon, rightActions, rightText, title);
                                    break bind;
                                }
                            }
                        }
                    }
                }
            }

            // The throw ends this path so that the final field views is assigned on every normal
            // path.
            throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(missingId)));
        }

        // Attributes are applied only when attrs were kept. Each colour, size and drawable is
        // changed only when the attribute is present, so unset ones keep the layout's values.
        if (attrs != null) {
            TypedArray t = this.getContext().obtainStyledAttributes(attrs, StyleableIds.attrsThirteen);

            try {
                String title = t.getString(10);
                if (title != null) {
                    this.getTitleView().setText((CharSequence)title);
                }

                if (t.hasValue(11)) {
                    this.getTitleView().setTextColor(t.getColor(11, this.getTitleView().getCurrentTextColor()));
                }

                if (t.hasValue(12)) {
                    // Unit 0 means pixels, so the dimension from the attribute, already in pixels,
                    // is applied as it is and not scaled again.
                    this.getTitleView().setTextSize(0, t.getDimension(12, this.getTitleView().getTextSize()));
                }

                // The back icon is visible unless the attribute says otherwise, and this call also
                // updates the title margins.
                this.setBackVisible(t.getBoolean(7, true));
                if (t.hasValue(0)) {
                    ((ImageView) this.views.backIcon).setImageResource(t.getResourceId(0, 0));
                }

                if (t.hasValue(1)) {
                    this.setBarBackgroundColor(t.getColor(1, this.getContext().getColor(R.color.color_white)));
                }

                if (t.hasValue(2)) {
                    ((ImageView) this.views.rightIcon).setImageResource(t.getResourceId(2, 0));
                }

                String rightText = t.getString(3);
                if (rightText != null) {
                    ((TextView) this.views.rightText).setText((CharSequence)rightText);
                }

                if (t.hasValue(5)) {
                    ((TextView) this.views.rightText).setTextColor(t.getColor(5, ((TextView) this.views.rightText).getCurrentTextColor()));
                }

                if (t.hasValue(6)) {
                    ((TextView) this.views.rightText).setTextSize(0, t.getDimension(6, ((TextView) this.views.rightText).getTextSize()));
                }

                if (t.hasValue(4)) {
                    ((TextView) this.views.rightText).setBackgroundResource(t.getResourceId(4, 0));
                }

                // The right icon and text default to hidden. The text is applied after the icon,
                // so if both attributes are true the text shows and the icon ends up hidden.
                this.setRightIconVisible(t.getBoolean(8, false));
                this.setRightTextVisible(t.getBoolean(9, false));
            } finally {
                // Recycled in finally, so the array is released even if applying an attribute
                // throws.
                t.recycle();
            }
        }

        ((ConstraintLayout) this.views.headRoot).addOnLayoutChangeListener(new HeaderLayoutChangeListener(this, (byte) 2));
    }

    // keeps the title centred by giving it equal start and end margins, at least 48dp
    public final void updateTitleMargin() {
        View back = (ImageView) this.views.backIcon;
        View title = (TextView) this.views.title;
        // Visibility 0 is VISIBLE; a back icon that is not visible counts as 0 wide.
        int leftWidth = back.getVisibility() == 0 ? ((ImageView) this.views.backIcon).getWidth() : 0;
        // Uses the width of the whole right-actions container when either right child is visible.
        int rightWidth = ((ImageView) this.views.rightIcon).getVisibility() == 0 || ((TextView) this.views.rightText).getVisibility() == 0
                ? ((LinearLayout) this.views.rightActions).getWidth() : 0;
        // For example, at density 2, 48dp is 96 px; with an 88 px back icon and a 120 px right
        // container, both margins become 120. Before the first layout pass all widths are 0, so
        // the 48dp floor applies.
        int margin = Math.max(leftWidth, Math.max(rightWidth,
                (int) TypedValue.applyDimension(1, 48.0F, this.getResources().getDisplayMetrics())));
        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        // The title's layout params must have margins, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
        // The params are set again only when a margin changes, since setLayoutParams requests a
        // new layout.
        if (lp.getMarginStart() != margin || lp.getMarginEnd() != margin) {
            lp.setMarginStart(margin);
            lp.setMarginEnd(margin);
            title.setLayoutParams((ViewGroup.LayoutParams) lp);
        }
    }

    public final TextView getTitleView() {
        return (TextView) this.views.title;
    }

    public final void setTitle(int resId) {
        ((TextView) this.views.title).setText(resId);
    }

    public final void setTitle(CharSequence title) {
        ((TextView) this.views.title).setText(title);
    }

    /**
     * Hiding uses 8, GONE, so the icon takes no space and adds no width to the margin calculation.
     */
    public final void setBackVisible(boolean visible) {
        ((ImageView) this.views.backIcon).setVisibility(visible ? 0 : 8);
        this.updateTitleMargin();
    }

    public final void setBarBackgroundColor(int colorInt) {
        ((ConstraintLayout) this.views.headRoot).setBackgroundColor(colorInt);
    }

    public final void setBarBackgroundResource(int resId) {
        ((ConstraintLayout) this.views.headRoot).setBackgroundResource(resId);
    }

    public final void setRightIcon(int resId) {
        ((ImageView) this.views.rightIcon).setImageResource(resId);
    }

    /**
     * Showing the icon hides the text; hiding the icon leaves the text as it is.
     */
    public final void setRightIconVisible(boolean visible) {
        ((ImageView) this.views.rightIcon).setVisibility(visible ? 0 : 8);
        if (visible) {
            ((TextView) this.views.rightText).setVisibility(8);
        }

        this.updateTitleMargin();
    }

    public final void setRightText(CharSequence txt) {
        ((TextView) this.views.rightText).setText(txt);
    }

    public final void setRightTextColor(int colorInt) {
        ((TextView) this.views.rightText).setTextColor(colorInt);
    }

    /**
     * Unit 2 is sp, so the size follows the user's font scale.
     */
    public final void setRightTextSizeSp(float sizeSp) {
        ((TextView) this.views.rightText).setTextSize(2, sizeSp);
    }

    public final void setRightTextBackground(int resId) {
        ((TextView) this.views.rightText).setBackgroundResource(resId);
    }

    /**
     * Showing the text hides the icon; hiding the text leaves the icon as it is.
     */
    public final void setRightTextVisible(boolean visible) {
        ((TextView) this.views.rightText).setVisibility(visible ? 0 : 8);
        if (visible) {
            ((ImageView) this.views.rightIcon).setVisibility(8);
        }

        this.updateTitleMargin();
    }

    /**
     * Converts dp to pixels with unit 1, dropping the fraction through the int cast; for example,
     * 28dp at density 2.75 is 77 px.
     */
    public final void setRightTextHeightDp(float dp) {
        ViewGroup.LayoutParams lp = ((TextView) this.views.rightText).getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(1, dp, this.getResources().getDisplayMetrics());
        ((TextView) this.views.rightText).setLayoutParams(lp);
    }
}
