/*
 * Draws a tab-bar highlight. A normal image is stretched to the view size, and the selected image
 * is painted over it only where the normal image is opaque, at an x offset centred on the selected
 * tab. Both images are decoded lazily in onAttachedToWindow or onSizeChanged and are recycled and
 * cleared on detach, so a re-attached view decodes them again. positions must hold PositionData
 * entries before setSelectedIndex has any effect.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.renvenia.tac.MainActivity;
import com.renvenia.tac.R;

import java.util.ArrayList;

public final class TabIconView extends View {

    /**
     * Copy of normalBitmap resized to the view's width and height, drawn at the origin. It is
     * rebuilt on every non-zero size change.
     */
    public Bitmap scaledNormalBitmap;
    public Bitmap normalBitmap;
    public Bitmap selectedBitmap;
    /**
     * Starts at 0. setSelectedIndex changes it only for indices inside positions.
     */
    public int selectedIndex;
    /**
     * Left x of the selected bitmap in view pixels, computed by setSelectedIndex.
     */
    public float offset;
    public final Paint paint;
    public final PorterDuffXfermode xfermode;
    /**
     * List of PositionData entries holding each tab's left and right edges. No method here assigns
     * it.
     */
    public ArrayList positions;

    public TabIconView(MainActivity mainActivity) {
        super(mainActivity);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        // SRC_IN keeps the selected bitmap only where the layer already has opaque pixels, so the
        // background shape clips it.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    public void setSelectedIndex(int index) {
        ArrayList arrayList = this.positions;
        // A null list or an out-of-range index leaves both selectedIndex and offset unchanged.
        if (arrayList == null || index < 0 || index >= arrayList.size()) {
            return;
        }
        this.selectedIndex = index;
        Bitmap selectedIcon = this.selectedBitmap;
        // Without a selected bitmap the index is stored but offset is not recomputed.
        // onSizeChanged calls this method again once the bitmap exists.
        if (selectedIcon != null) {
            PositionData data = (PositionData) arrayList.get(index);
            int offsetLeft = data.left;
            int right = data.right;
            // Centre the selected icon within the tab's horizontal range
            float offsetX = (right - offsetLeft - selectedIcon.getWidth()) / 2.0f + offsetLeft;
            // Example: for a tab from 100 to 300 with an 80 px icon, offset is (300 - 100 - 80) /
            // 2 + 100 = 160.
            this.offset = offsetX;
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Bitmap normalIcon = this.normalBitmap;
        if (normalIcon == null) {
            Resources resources = getResources();
            normalIcon = BitmapFactory.decodeResource(resources, R.mipmap.icon_tab_normal);
            this.normalBitmap = normalIcon;
        }
        Bitmap selectIcon = this.selectedBitmap;
        if (selectIcon == null) {
            Resources resources2 = getResources();
            selectIcon = BitmapFactory.decodeResource(resources2, R.mipmap.icon_tab_selected);
            this.selectedBitmap = selectIcon;
        }
        // The scaled copy needs a size. While width or height is still 0, onSizeChanged creates it
        // later.
        if (this.scaledNormalBitmap == null && normalIcon != null && getWidth() > 0 && getHeight() > 0) {
            this.scaledNormalBitmap = Bitmap.createScaledBitmap(normalIcon, getWidth(), getHeight(), true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Bitmap scaledNormalBitmap = this.scaledNormalBitmap;
        // Every bitmap is recycled and its field nulled, so nothing draws until attach or a size
        // change decodes the images again.
        if (scaledNormalBitmap != null && !scaledNormalBitmap.isRecycled()) {
            scaledNormalBitmap.recycle();
        }
        this.scaledNormalBitmap = null;
        Bitmap normalBitmap = this.normalBitmap;
        if (normalBitmap != null && !normalBitmap.isRecycled()) {
            normalBitmap.recycle();
        }
        this.normalBitmap = null;
        Bitmap selectedIcon = this.selectedBitmap;
        if (selectedIcon != null && !selectedIcon.isRecycled()) {
            selectedIcon.recycle();
        }
        this.selectedBitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.getClass();
        Bitmap scaledNormalBitmap = this.scaledNormalBitmap;
        if (scaledNormalBitmap != null) {
            Bitmap selectedIcon = this.selectedBitmap;
            // Nothing is drawn until both bitmaps exist and the view has a size.
            if (selectedIcon != null && getWidth() > 0 && getHeight() > 0) {
                // The offscreen layer makes SRC_IN combine only with the background drawn into it,
                // not with what the parent drew underneath.
                int saveCount = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null);
                Paint paint = this.paint;
                canvas.drawBitmap(scaledNormalBitmap, 0.0f, 0.0f, paint);
                paint.setXfermode(this.xfermode);
                canvas.drawBitmap(selectedIcon, this.offset, 0.0f, paint);
                // Clearing the xfermode makes the shared paint draw the background normally on the
                // next frame.
                paint.setXfermode(null);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes to zero are ignored and the previous scaled bitmap is kept.
        if (w > 0 && h > 0) {
            Bitmap normalIcon = this.normalBitmap;
            if (normalIcon == null) {
                Resources resources = getResources();
                normalIcon = BitmapFactory.decodeResource(resources, R.mipmap.icon_tab_normal);
                this.normalBitmap = normalIcon;
            }
            Bitmap selectedIcon = this.selectedBitmap;
            if (selectedIcon == null) {
                Resources resources2 = getResources();
                selectedIcon = BitmapFactory.decodeResource(resources2, R.mipmap.icon_tab_selected);
                this.selectedBitmap = selectedIcon;
            }
            Bitmap scaledNormalBitmap = this.scaledNormalBitmap;
            // The old scaled copy is recycled before a copy at the new size replaces it.
            if (scaledNormalBitmap != null && !scaledNormalBitmap.isRecycled()) {
                scaledNormalBitmap.recycle();
            }
            if (normalIcon != null) {
                scaledNormalBitmap = Bitmap.createScaledBitmap(normalIcon, w, h, true);
            } else {
                scaledNormalBitmap = null;
            }
            this.scaledNormalBitmap = scaledNormalBitmap;
            int index = this.selectedIndex;
            // Re-applying the index recomputes offset now that the selected bitmap may have just
            // been decoded.
            if (index >= 0) {
                setSelectedIndex(index);
            }
        }
    }
}
