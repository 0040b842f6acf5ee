package unnamed;

import android.view.View;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Click on the viewer overlay's "set as cover" view: the current image moves to the front of the
 * list, the visible pages are bound again in the new order and the pager goes to the first page.
 */
public final class SetPrimaryImageClickListener implements View.OnClickListener {
    public final IntValue currentPosition;
    public final ArrayList items;
    public final SharedEventViewModel viewModel;
    public final AnimatorHolder rootRef;
    public final Function1 onChanged;
    public final AnimatorHolder indexRef;
    public final AnimatorHolder homeRef;
    public final AppApiRepository repository;

    public SetPrimaryImageClickListener(IntValue currentPosition, ArrayList items, SharedEventViewModel viewModel, AnimatorHolder rootRef, Function1 onChanged, AnimatorHolder indexRef, AnimatorHolder homeRef, AppApiRepository repository) {
        this.currentPosition = currentPosition;
        this.items = items;
        this.viewModel = viewModel;
        this.rootRef = rootRef;
        this.onChanged = onChanged;
        this.indexRef = indexRef;
        this.homeRef = homeRef;
        this.repository = repository;
    }

    @Override
    public final void onClick(View view) {
        int position = this.currentPosition.value;
        // The first image is the cover already; positions outside the list are ignored.
        if (position <= 0 || position >= this.items.size()) {
            return;
        }
        Object item = this.items.remove(position);
        this.items.add(0, item);
        this.currentPosition.value = 0;
        View root = (View) this.rootRef.value;
        if (root != null) {
            ImageViewerUtils.bindVisibleImages(this.repository, this.items, root);
        }
        this.viewModel.tryEmit(new Pair("setCurrentItem", 0));
        ImageViewerUtils.updatePageIndicator(this.indexRef, this.homeRef, this.items.size(), 0);
    }
}
