package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives the stages of an image request: started, ready, failed or cleared, each with a drawable
 * to show.
 */
public interface ImageTarget extends f11 {
    i12 getRequest();

    void getSize(SizeCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, ItemFilter transition);

    void removeSizeCallback(SizeCallback callback);

    void setRequest(i12 request);
}
