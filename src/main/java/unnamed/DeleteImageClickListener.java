/*
 * Deletes one image in the viewer and keeps three things in step: the two lists, the shared
 * currentPosition and the page indicator. The lists are trimmed before any event goes to the
 * SharedEventViewModel, so whatever reacts to the event sees them already shortened.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Click on the viewer overlay's delete view: the current image leaves both lists and the viewer
 * drops its page ("removeItems"); deleting the last image closes the viewer ("dismiss").
 */
public final class DeleteImageClickListener implements View.OnClickListener {
    public final ArrayList items;
    public final AnimatorHolder rootRef;
    public final IntValue currentPosition;
    public final SharedEventViewModel viewModel;
    public final ArrayList photos;
    public final Function1 onChanged;
    public final AnimatorHolder overlayRef;
    public final AnimatorHolder indexRef;
    public final AnimatorHolder homeRef;
    public final AppApiRepository repository;

    public DeleteImageClickListener(ArrayList items, AnimatorHolder rootRef, IntValue currentPosition, SharedEventViewModel viewModel, ArrayList photos, Function1 onChanged, AnimatorHolder overlayRef, AnimatorHolder indexRef, AnimatorHolder homeRef, AppApiRepository repository) {
        this.items = items;
        this.rootRef = rootRef;
        this.currentPosition = currentPosition;
        this.viewModel = viewModel;
        this.photos = photos;
        this.onChanged = onChanged;
        this.overlayRef = overlayRef;
        this.indexRef = indexRef;
        this.homeRef = homeRef;
        this.repository = repository;
    }

    @Override
    public final void onClick(View view) {
        int position = this.currentPosition.value;
        // A stale or unset position, negative or past the end, does nothing, so a repeated tap
        // after the last removal cannot throw.
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        this.items.remove(position);
        // photos may be shorter than items; then nothing is taken from it and no removeItems event
        // is sent.
        Object photo = position < this.photos.size() ? this.photos.remove(position) : null;
        // This is checked after both removals; on dismiss the position and indicator are left as
        // they were.
        if (this.items.isEmpty()) {
            this.viewModel.tryEmit(new Pair("dismiss", null));
            return;
        }
        if (photo != null) {
            this.viewModel.tryEmit(new Pair("removeItems", Collections.singletonList(photo)));
        }
        // The index stays the same and now shows the next image, unless the last one was removed:
        // for 3 items, deleting position 2 leaves 2 items and next = min(2, 1) = 1.
        int next = Math.min(position, this.items.size() - 1);
        this.currentPosition.value = next;
        ImageViewerUtils.updatePageIndicator(this.indexRef, this.homeRef, this.items.size(), next);
    }
}
