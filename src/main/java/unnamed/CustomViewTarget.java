package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;

/**
 * Works out the size an image request for view should load at (Glide's size determiner of a view
 * target). Callbacks that ask before the view has a size wait in sizeCallbacks; PreDrawListener
 * answers them once it has one.
 */
public class CustomViewTarget {
    /** Returned while the size cannot be known yet. */
    public static final int PENDING_SIZE = 0;

    public final View view;
    public final ArrayList<SizeReadyCallback> sizeCallbacks = new ArrayList<>();
    public PreDrawListener preDrawListener;

    public CustomViewTarget(View view) {
        this.view = view;
    }

    /**
     * The usable size of one dimension: the layout param without padding when it is a fixed size,
     * else the laid-out view size without padding, else the longer display side for wrap_content,
     * else PENDING_SIZE.
     */
    public final int computeDimension(int viewSize, int paramSize, int paddingSize) {
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
            return Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return PENDING_SIZE;
    }
}
