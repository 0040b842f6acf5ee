package unnamed;

import java.util.List;

/**
 * Photo source with nothing to page. Loads and updates are ignored, and the initial list is empty.
 */
public final class NoOpSink implements PhotoSource {
    @Override
    public final void loadAfter(long key, PhotoCallback callback) {
    }

    @Override
    public final void update(ImageViewerPhoto imageViewerPhoto, List list) {
    }

    @Override
    public final void loadBefore(long key, PhotoCallback callback) {
    }

    @Override
    public final List loadInitial() {
        return EmptyList.INSTANCE;
    }
}
