/*
 * A Coil Target that hands load outcomes to callbacks taken from two ImageLoadOptions objects. On
 * failure it runs the error options' onError callback when one is set, and otherwise does nothing.
 * On success it passes the drawable to the success options' onSuccess callback when there is one,
 * and only when there is none does it set the drawable on the ImageView directly. Start
 * placeholders are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.target.Target;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageTarget2 implements Target {
    public final ImageLoadOptions errorOptions;
    public final ImageLoadOptions successOptions;
    public final ImageView imageView;

    public ImageTarget2(ImageLoadOptions errorOptions, ImageLoadOptions successOptions, ImageView imageView) {
        this.errorOptions = errorOptions;
        this.successOptions = successOptions;
        this.imageView = imageView;
    }

    @Override
    public final void onError(Drawable drawable) {
        Function0 onError = this.errorOptions.getOnError();
        if (onError != null) {
            onError.invoke();
        }
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        Function1 onSuccess = this.successOptions.getOnSuccess();
        if (onSuccess != null) {
            onSuccess.invoke(drawable);
        } else {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
