package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.renvenia.tac.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab indicator drawn as a filled pill behind the selected tab, indicatorHeight tall and centred
 * in the strip; it slides and stretches between two tabs while the page scrolls. White selected
 * titles sit on it.
 */
public final class IndicatorView extends View implements IndicatorAdapter {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public List<IndicatorPosition> positionData;
    public int indicatorHeight;

    public IndicatorView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.color_00376b));
    }

    public final void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public final void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public final void setPositionData(ArrayList<IndicatorPosition> positionData) {
        this.positionData = positionData;
    }

    @Override
    public final void updateIndicator(float positionOffset, int position) {
        List<IndicatorPosition> list = this.positionData;
        if (list == null || list.isEmpty()) {
            return;
        }
        IndicatorPosition current = IndicatorPosition.interpolatePoint(position, list);
        IndicatorPosition next = IndicatorPosition.interpolatePoint(position + 1, list);
        rect.left = current.left + (next.left - current.left) * positionOffset;
        rect.right = current.right + (next.right - current.right) * positionOffset;
        // Without a height the pill fills the strip from top to bottom.
        float height = indicatorHeight > 0 ? Math.min(indicatorHeight, getHeight()) : getHeight();
        rect.top = (getHeight() - height) / 2f;
        rect.bottom = rect.top + height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect.isEmpty()) {
            return;
        }
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
