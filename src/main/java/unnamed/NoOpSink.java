/*
 * Viewer item source that does nothing. Neither send method calls its callback, removeItems
 * ignores its arguments, and the current list is always empty.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NoOpSink implements ViewerItemSource {
    @Override
    public final void sendFollowingItems(long key, Function1 callback) {
    }

    @Override
    public final void removeItems(ImageViewerPhoto imageViewerPhoto, List list) {
    }

    @Override
    public final void sendPrecedingItems(long key, Function1 callback) {
    }

    @Override
    public final List getCurrentAsList() {
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
