/*
 * Tab image that swaps between a normal and a selected drawable. Besides discrete selection it
 * reacts to swipe progress: a leaving tab keeps the selected image until the offset reaches 0.5,
 * and an entering tab switches at 0.5, so the swap happens at the halfway point. Swapping needs
 * both resource ids set; if either is 0, updateImage does nothing.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public final class SwitchImageView extends AppCompatImageView implements TextStyleCallback {
    public int normalImageRes;
    public int selectedImageRes;

    public SwitchImageView(Context context) {
        super(context, null);
        int padding = UIUtil.dip2px(context, 10.0f);
        setPadding(padding, 0, padding, 0);
    }

    @Override // unnamed.TextStyleCallback
    public final void onSelected(int position) {
        updateImage(true);
    }

    @Override // unnamed.TextStyleCallback
    public final void onLeave(float positionOffset) {
        // For example, offset 0.3 still shows the selected image, and 0.6 shows the normal one.
        updateImage(positionOffset < 0.5f);
    }

    @Override // unnamed.TextStyleCallback
    public final void onDeselected(int position) {
        updateImage(false);
    }

    @Override // unnamed.TextStyleCallback
    public final void onEnter(float positionOffset) {
        // At exactly 0.5 both sides swap: the leaving tab turns normal and the entering tab turns
        // selected.
        updateImage(positionOffset >= 0.5f);
    }

    @Override // unnamed.TextStyleCallback
    public int getContentBottom() {
        // Top is 0 and bottom is the height, so the vertical bounds are local, while left and
        // right come from getLeft and getRight in the parent's coordinates.
        return getHeight();
    }

    @Override // unnamed.TextStyleCallback
    public int getContentLeft() {
        return getLeft();
    }

    @Override // unnamed.TextStyleCallback
    public int getContentRight() {
        return getRight();
    }

    @Override // unnamed.TextStyleCallback
    public int getContentTop() {
        return 0;
    }

    public final void setNormalImageRes(int resId) {
        this.normalImageRes = resId;
        // An id of 0 is stored but not applied, so the current image stays and updateImage stops
        // swapping.
        if (resId != 0) {
            setImageResource(resId);
        }
    }

    public final void setSelectedImageRes(int resId) {
        // The id is only stored; the image changes at the next selection or swipe callback.
        this.selectedImageRes = resId;
    }

    public final void updateImage(boolean checked) {
        int iconRes;
        if (this.normalImageRes != 0 && this.selectedImageRes != 0) {
            if (checked) {
                iconRes = this.selectedImageRes;
            } else {
                iconRes = this.normalImageRes;
            }
            setImageResource(iconRes);
        }
    }
}
