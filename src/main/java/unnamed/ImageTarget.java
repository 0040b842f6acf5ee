/*
 * Target contract for image loads: it extends LifecycleListener, receives callbacks for load
 * start, failure, clearing and ready resources, reports its size through SizeReadyCallback, and
 * stores the Request currently bound to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface ImageTarget extends LifecycleListener {
    Request getRequest();

    void getSize(SizeReadyCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, ItemFilter transition);

    void removeSizeCallback(SizeReadyCallback callback);

    void setRequest(Request request);
}
