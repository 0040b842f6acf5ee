/*
 * Serves a photo viewer's neighbouring items from an in-memory list. Given a photo id, it finds
 * the first item with that id and sends either the items before it or the items after it to a
 * callback, always posted to the main thread. removeItems swaps in a filtered copy of the list and
 * a new current photo, which later lookups then search.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemQueue implements ViewerItemSource {
    public ImageViewerPhoto current;
    public List items;

    public ItemQueue(ImageViewerPhoto current, List items) {
        current.getClass();
        items.getClass();
        this.current = current;
        this.items = items;
    }

    @Override
    public final void sendPrecedingItems(final long beforePhotoId, Function1 callback) {
        Iterator iterator = this.items.iterator();

        int i = 0;
        Object found;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (((ImageViewerPhoto) element).photoId != beforePhotoId) {
                    ++i;
                    continue;
                }

                found = element;
                break;
            }

            found = null;
            break;
        }

        // A missing id forces i to -1, so the callback gets an empty list instead of a slice.
        if ((ImageViewerPhoto) found == null) {
            i = -1;
        }

        List result;
        if (i < 0) {
            result = EmptyListHolder.EMPTY;
        } else {
            List source = this.items;
            byte start = 0;
            // Example: ids [5, 7, 9] with beforePhotoId 9 give i = 2 and the slice [5, 7]; a match
            // at index 0 gives an empty slice.
            i = Math.min(i, source.size());
            result = source.subList(start, i);
        }

        (new Handler(Looper.getMainLooper())).post(new DispatchRunnable2(callback, result, (byte) 27));
    }

    @Override
    public final void removeItems(ImageViewerPhoto current, List removed) {
        this.current = current;
        Iterable source = (Iterable) this.items;
        // A fresh list is built rather than removing in place; order is kept, and removed matches
        // elements through contains.
        Collection remaining = new ArrayList();
        Iterator iterator = source.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            if (!removed.contains((ImageViewerPhoto) element)) {
                remaining.add(element);
            }
        }
        this.items = (List) remaining;
    }

    @Override
    public final void sendFollowingItems(final long afterPhotoId, Function1 callback) {
        Iterator iterator = this.items.iterator();

        int i = 0;
        Object found;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (((ImageViewerPhoto) element).photoId != afterPhotoId) {
                    ++i;
                    continue;
                }

                found = element;
                break;
            }

            found = null;
            break;
        }

        if ((ImageViewerPhoto) found == null) {
            i = -1;
        }

        List result;
        if (i < 0) {
            result = EmptyListHolder.EMPTY;
        } else {
            List source = this.items;
            byte step = 1;
            // The slice starts one past the match: ids [5, 7, 9] with afterPhotoId 5 give [7, 9],
            // and a match on the last item gives an empty list.
            result = source.subList(i + step, source.size());
        }

        (new Handler(Looper.getMainLooper())).post(new DispatchRunnable2(callback, result, (byte) 26));
    }

    @Override
    public final List getCurrentAsList() {
        return ListUtils.singletonList(current);
    }
}
