/*
 * Glide target that gives a loaded drawable to the owner's onSuccess callback when one is set and
 * otherwise shows it in the image view; failures are reported only through onError.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageViewTarget
extends CustomTarget {
    public final ImageLoadOptions owner;
    public final ImageView imageView;

    public ImageViewTarget(ImageLoadOptions imageLoadOptions, ImageView imageView) {
        this.owner = imageLoadOptions;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // When a success callback exists the view is left alone on clear too, since the callback
        // rather than the view received the image.
        if (this.owner.getOnSuccess() == null) {
            this.imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onResourceReady(Object resource, Transition itemFilter) {
        Function1 function1 = this.owner.getOnSuccess();
        if (function1 != null) {
            function1.invoke((Drawable) resource);
        } else {
            this.imageView.setImageDrawable((Drawable) resource);
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // With no onError callback a failed load does nothing, and the view keeps whatever it
        // showed.
        Function0 function0 = this.owner.getOnError();
        if (function0 != null) {
            function0.invoke();
        }
    }
}
