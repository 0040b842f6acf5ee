/*
 * Observer bound to one key. At ON_START it passes a Bundle stored under that key in the manager's
 * k map to saver.e. At ON_DESTROY it removes itself from the registry and removes the key from the
 * manager's l.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public final class FragmentResultObserver implements ResultListener {
    public final androidx.fragment.app.u fragmentManager;
    public final String key;
    public final zk0 saver;
    public final w01 registry;

    public FragmentResultObserver(androidx.fragment.app.u fragmentManager, String key, zk0 saver, w01 registry) {
        this.fragmentManager = fragmentManager;
        this.key = key;
        this.saver = saver;
        this.registry = registry;
    }

    @Override
    public final void onResult(BasePostFragment source, LifecycleEvent event) {
        Map map = this.fragmentManager.k;
        if(event == LifecycleEvent.ON_START) {
            Bundle bundle = (Bundle)map.get(this.key);
            if(bundle != null) {
                this.saver.e(bundle, this.key);
                // Removing the entry after passing it on means each stored Bundle is delivered at
                // most once, even if ON_START happens again.
                map.remove(this.key);
                androidx.fragment.app.u.G(2);
            }
        }
        if(event == LifecycleEvent.ON_DESTROY) {
            this.registry.removeObserver(this);
            this.fragmentManager.l.remove(this.key);
        }
    }
}
