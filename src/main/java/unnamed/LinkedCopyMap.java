/*
 * CreationExtras that starts with a copy of another instance's entries and answers lookups from
 * its own map.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class LinkedCopyMap extends CreationExtras {
    public LinkedCopyMap(CreationExtras extras) {
        super();
        extras.getClass();
        // putAll copies the entries at construction time, so entries added to the source map later
        // are not seen here.
        this.getMap$lifecycle_viewmodel_release().putAll(extras.getMap$lifecycle_viewmodel_release());
    }
    /**
     * The int argument is ignored, and the map starts from CreationExtras.Empty.INSTANCE.
     */
    public LinkedCopyMap(int i) {
        this(CreationExtras.Empty.INSTANCE);
    }

    @Override
    public Object get(CreationExtras.Key key) {
        return this.getMap$lifecycle_viewmodel_release().get(key);
    }
}
