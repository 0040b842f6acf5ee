/*
 * Square image view: onMeasure passes the width measure spec to the parent measurement for both
 * dimensions, so the height gets the same size and mode constraints as the width.
 */
package com.renvenia.base_library.widget.squarelayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        //获取宽，让高和宽相同
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
