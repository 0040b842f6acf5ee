/*
 * Static helpers for a list's loading, empty and error rows. bindState makes the row span every
 * column and sizes it to the list's inner height, either at once or through a layout listener when
 * no height is known yet. It then either schedules the animated loading image, or stops it and
 * shows the message. Coil loads started here are kept per ImageView in a weak map, so a later bind
 * or cancel can dispose the earlier request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.request.Disposable;
import coil.util.CoilUtils;

import com.renvenia.tac.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class LoadingViews {

    /**
     * Maps each ImageView to its pending Coil Disposable; the weak keys let a dropped view be
     * collected without its entry being removed.
     */
    public static final WeakHashMap disposables = new WeakHashMap<>();

    /**
     * Fallback list that bindState uses when it is called with a null RecyclerView.
     */
    public static WeakReference recyclerViewRef;

    /**
     * Tries to size the row at once; if no height is known yet, one LayoutListener holding the
     * sizing condition is added to the list's tree observer and to its parent view's observer.
     */
    public static void observeLayout(RecyclerView recycler, View itemView) {
        if (recycler == null) return;

        final RecyclerView list = recycler;
        kotlin.jvm.functions.Function0<Boolean> condition = () -> fitToList(list, itemView);
        // When sizing already succeeds, no listener is registered.
        if (condition.invoke()) return;

        LayoutListener listener = new LayoutListener(condition, recycler);

        recycler.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        ViewParent parent = recycler.getParent();

        View parentView = parent instanceof View ? (View) parent : null;

        if (parentView != null) {
            ViewTreeObserver observer = parentView.getViewTreeObserver();

            if (observer != null) {
                observer.addOnGlobalLayoutListener(listener);
            }
        }
    }

    /**
     * Marks the row full-span and sizes it first, then applies the state. -100 posts the loading
     * image start, while -101 and -102 cancel any image load and show a non-empty message. Any
     * other state gets only the span and sizing.
     */
    public static final void bindState(BaseViewHolder holder, int state, String message, RecyclerView recycler) {
        View itemView = holder.itemView;

        // If the weak fallback is also empty or cleared, recycler stays null and observeLayout
        // returns at once.
        if (recycler == null) {
            WeakReference ref = recyclerViewRef;
            recycler = ref != null ? (RecyclerView) ref.get() : null;
        }

        setFullSpan(itemView);
        observeLayout(recycler, itemView);

        // -101 shows the empty text, -102 the error text
        switch(state) {
            case -100:
                hideLoadingImage(itemView);
                return;
            case -101:
                cancelImageLoad((ImageView) itemView.findViewById(R.id.ab_iv_loading));

                if (!TextUtils.isEmpty(message)) {
                    TextView tv = (TextView) itemView.findViewById(R.id.tvEmpty);
                    if (tv != null) {
                        tv.setText(message);
                    }
                }

                break;
            case -102:
                cancelImageLoad((ImageView) itemView.findViewById(R.id.ab_iv_loading));

                if (!TextUtils.isEmpty(message)) {
                    TextView tv = (TextView) itemView.findViewById(R.id.tvError);
                    if (tv != null) {
                        tv.setText(message);
                    }
                }

                break;
        }
    }

    /**
     * Only SpanLayoutParams2 gets fullSpan; any other params type is left as it is.
     */
    public static final void setFullSpan(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof SpanLayoutParams2) {
            ((SpanLayoutParams2) layoutParams).fullSpan = true;
        }
    }

    /**
     * True for either state-row id, or for any view that contains a tvEmpty child.
     */
    public static final boolean isLoadingView(View view) {
        return view.getId() == R.id.loading_view || view.getId() == R.id.loading_error_view
                || view.findViewById(R.id.tvEmpty) != null;
    }

    public static void hideLoadingImage(View view) {
        ImageView imageView = view.findViewById(R.id.ab_iv_loading);
        if (imageView == null) {
            return;
        }

        // Posting defers the start to a later turn of the UI message loop; startLoadingImage does
        // nothing if the view is still detached then.
        imageView.post(() -> startLoadingImage(imageView));
    }

    public static void cancelImageLoad(ImageView imageView) {
        if (imageView == null) return;

        // The entry is removed before dispose, so the map never keeps a request that was already
        // cancelled.
        Disposable disposable = (Disposable) disposables.remove(imageView);
        if (disposable != null) {
            disposable.dispose();
        }

        Context context = imageView.getContext();
        // For a finishing or destroyed activity, or a null context, only the tracked request is
        // disposed; Coil's own dispose and the drawable clear are skipped.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else if (context == null) {
            return;
        }

        CoilUtils.dispose(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * Sizes a state row to the list's inner height (the parent's when the list wraps its content
     * or is shorter). Returns false while no positive height is known yet.
     */
    public static boolean fitToList(RecyclerView view, View child) {
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        boolean wrapContent = layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewParent parent = view.getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        int parentHeight = parentView == null || parentView.getHeight() <= 0
                ? 0 : parentView.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // Example: a wrap_content list 0 tall with padding 10 and 10 inside a 500-tall parent
        // gives -20, then parentHeight 480, so the row becomes 480.
        if (wrapContent && parentHeight > 0) {
            height = parentHeight;
        } else if (wrapContent || height <= 0) {
            height = Math.max(Math.max(height, parentHeight), 0);
        }
        if (height <= 0) {
            return false;
        }
        ViewGroup.LayoutParams current = child.getLayoutParams();
        // Params of any other type are replaced with fresh match_parent params; their height
        // differs from the positive height, so they are always assigned below.
        RecyclerView.LayoutParams params = current instanceof RecyclerView.LayoutParams
                ? (RecyclerView.LayoutParams) current
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Params are reassigned only on a change, so a matching height causes no new layout.
        if (params.height != height) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height;
            child.setLayoutParams(params);
        }
        return true;
    }

    /**
     * Shows the animated loading image in the view (through Coil), replacing any earlier load.
     * Nothing starts for a finishing activity or a detached view.
     */
    public static void startLoadingImage(ImageView imageView) {
        Context context = imageView.getContext();
        boolean dead = context instanceof Activity
                ? ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()
                : context == null;
        if (dead || !imageView.isAttachedToWindow()) {
            return;
        }
        try {
            // The earlier request is cancelled first, so the map holds only the newest load for
            // this view.
            cancelImageLoad(imageView);
            // Size.ORIGINAL loads the drawable at its own size rather than the view's.
            coil.request.ImageRequest request = new coil.request.ImageRequest.Builder(context)
                    .data(R.drawable.gif_dialog_loading)
                    .target(imageView)
                    .size(coil.size.Size.ORIGINAL)
                    .build();
            disposables.put(imageView, coil.Coil.imageLoader(context).enqueue(request));
        } catch (IllegalArgumentException ignored) {
            // The view is left as it is.
        }
    }
}
