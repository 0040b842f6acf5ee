package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Click listener chosen by kind. Kind 1 is the capture entry of MediaGridAdapter: the click asks
 * the hosting screen to take a photo, when the screen can (implements OnPhotoCapture).
 */
public final class VariantClickListener implements View.OnClickListener {
    /** A screen that can take a photo for the picker. */
    public interface OnPhotoCapture {
        void capture();
    }

    public final byte kind;

    public VariantClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context instanceof OnPhotoCapture) {
            ((OnPhotoCapture) context).capture();
        }
    }
}
