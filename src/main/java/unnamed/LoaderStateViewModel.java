package unnamed;

import androidx.collection.SparseArrayCompat;

/**
 * Keeps a screen's loaders by id across configuration changes.
 */
public final class LoaderStateViewModel extends CloseableViewModel {
    public final SparseArrayCompat loaders = new SparseArrayCompat();
    public boolean creatingLoader;
}
