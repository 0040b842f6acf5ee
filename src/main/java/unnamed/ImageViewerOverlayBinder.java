/*
 * Builds the overlay drawn over an image viewer and wires its controls. createView stores the root
 * view and the inflated overlay in shared AnimatorHolder references, which the page-change,
 * set-home and delete listeners also hold, so each listener reads whichever views were stored
 * last. A page-change callback is registered on the viewer at most once across calls, guarded by
 * the shared BooleanHolder. The index text is refreshed from the image count and the starting
 * position before the click listeners are attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.tac.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ImageViewerOverlayBinder implements ViewProvider {
    public final ArrayList images;
    public final int currentIndex;
    public final AnimatorHolder rootRef;
    public final AnimatorHolder overlayRef;
    public final BooleanHolder state;
    public final IntValue listener;
    public final AppApiRepository dialogRef;
    public final SharedEventViewModel callbacks;
    public final Function1 onDeleteAction;
    public final ArrayList pageChangeListeners;
    public final AnimatorHolder indexRef;
    public final AnimatorHolder homeRef;

    public ImageViewerOverlayBinder(AnimatorHolder animatorHolder, AnimatorHolder animatorHolder2, AnimatorHolder animatorHolder3, AnimatorHolder animatorHolder4, ArrayList arrayList, int i, BooleanHolder booleanHolder, IntValue intValue, AppApiRepository dialogRef, SharedEventViewModel sharedEventViewModel, Function1 function1, ArrayList arrayList2) {
        this.rootRef = animatorHolder;
        this.overlayRef = animatorHolder2;
        this.indexRef = animatorHolder3;
        this.homeRef = animatorHolder4;
        this.images = arrayList;
        this.currentIndex = i;
        this.state = booleanHolder;
        this.listener = intValue;
        this.dialogRef = dialogRef;
        this.callbacks = sharedEventViewModel;
        this.onDeleteAction = function1;
        this.pageChangeListeners = arrayList2;
    }

    @Override // unnamed.ViewProvider
    public final View createView(ViewGroup viewGroup) {
        // The root view is stored in the holder that the set-home and delete listeners receive.
        View rootView = viewGroup.getRootView();
        AnimatorHolder animatorHolder3 = this.rootRef;
        animatorHolder3.value = rootView;
        View rootView2 = viewGroup.getRootView();
        rootView2.getClass();
        BooleanHolder booleanHolder = this.state;
        boolean z = booleanHolder.value;
        AnimatorHolder animatorHolder = this.homeRef;
        AnimatorHolder animatorHolder2 = this.indexRef;
        IntValue intValue = this.listener;
        ArrayList arrayList = this.images;
        AppApiRepository dialogRef = this.dialogRef;
        // The page listener is attached to the viewer only once
        if (!z) {
            ViewPager2 viewPager2 = (ViewPager2) rootView2.findViewById(R.id.viewer);
            // If the viewer is absent, the flag stays false, so the next createView call tries to
            // register again.
            if (viewPager2 != null) {
                // The flag lives in a shared holder, so later overlays never add a second callback
                // to the same pager.
                booleanHolder.value = true;
                viewPager2.registerOnPageChangeCallback(new DragStateListener(intValue, arrayList, rootView2, animatorHolder2, animatorHolder, dialogRef));
            }
        }
        View inflateView = CommonUtils2.inflateView(viewGroup, R.layout.layout_image_viewer_post_overlay, viewGroup, false);
        AnimatorHolder animatorHolder4 = this.overlayRef;
        animatorHolder4.value = inflateView;
        // The index and home views go into holders rather than locals. The page-change callback,
        // which was built with these holders, therefore updates the views of the newest overlay.
        animatorHolder2.value = inflateView.findViewById(R.id.tvIndex);
        animatorHolder.value = inflateView.findViewById(R.id.ivSetHome);
        TextView textView = (TextView) inflateView.findViewById(R.id.ivDelete);
        // This must run after the two holders are filled. For example, five images opened at index
        // 2 give it a size of 5 and a position of 2.
        ImageViewerUtils.updatePageIndicator(animatorHolder2, animatorHolder, arrayList.size(), this.currentIndex);
        TextView homeView = (TextView) animatorHolder.value;
        Function1 function1 = this.onDeleteAction;
        SharedEventViewModel sharedEventViewModel = this.callbacks;
        // The set-home control is optional; without it, only the delete control gets a listener.
        if (homeView != null) {
            AppCommonUtils.setScaleClickListener(homeView, 0.88f, new SetPrimaryImageClickListener(intValue, arrayList, sharedEventViewModel, animatorHolder3, function1, animatorHolder2, animatorHolder, dialogRef));
        }
        // Unlike set-home, the delete control is required: if the view is missing, this throws
        // NullPointerException.
        textView.getClass();
        AppCommonUtils.setScaleClickListener(textView, 0.88f, new DeleteImageClickListener(arrayList, animatorHolder3, intValue, sharedEventViewModel, this.pageChangeListeners, function1, animatorHolder4, animatorHolder2, animatorHolder, dialogRef));
        return inflateView;
    }
}
