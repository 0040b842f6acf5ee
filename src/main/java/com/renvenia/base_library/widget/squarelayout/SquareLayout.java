/*
 * RelativeLayout with the same square rule: measurement reuses the width measure spec as the
 * height spec, so both dimensions are measured against the width constraint.
 */
package com.renvenia.base_library.widget.squarelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        //获取宽，让高和宽相同
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
