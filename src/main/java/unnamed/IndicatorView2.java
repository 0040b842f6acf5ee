/*
 * Draws a bitmap indicator along the bottom of the view that slides between tab positions.
 * setPositionData supplies the position list, updateIndicator works out the bitmap's x from the
 * current position and the scroll fraction and requests a redraw, and onDraw paints the bitmap at
 * that x.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorView2 extends View implements IndicatorAdapter {
    public Bitmap indicatorBitmap;
    public float indicatorX;
    public final Paint paint;
    public List points;

    public IndicatorView2(Context context) {
        super(context);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void setPositionData(ArrayList arrayList) {
        arrayList.getClass();
        this.points = arrayList;
    }

    @Override
    public final void updateIndicator(float f, int i) {
        List list = this.points;
        Bitmap bitmap = this.indicatorBitmap;
        // The indicator does not move until both a non-empty position list and a bitmap are set.
        if (list == null || list.isEmpty() || bitmap == null) {
            return;
        }
        IndicatorPosition current = IndicatorPosition.interpolatePoint(i, list);
        IndicatorPosition next = IndicatorPosition.interpolatePoint(i + 1, list);
        // Centers the bitmap within the current position's width and moves its left edge linearly
        // toward the next position. For example, current left 100 and width 80, next left 200, a
        // bitmap 40 wide and f 0.5 give (80-40)/2 + 100 + 100*0.5 = 170.
        this.indicatorX = ((current.width() - bitmap.getWidth()) / 2) + ((next.left - current.left) * f + current.left);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        Bitmap bitmap = this.indicatorBitmap;
        if (bitmap == null) {
            return;
        }
        // A top of height minus bitmap height puts the bitmap's bottom on the view's bottom edge.
        canvas.drawBitmap(bitmap, this.indicatorX, getHeight() - bitmap.getHeight(), this.paint);
    }

    public final void setBitmapIndicator(Bitmap bitmap) {
        this.indicatorBitmap = bitmap;
    }
}
