package unnamed;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultLaunchTask extends pj0 {
    public final Fragment fragment;
    public final bn0 registryProvider;
    public final AtomicReference launcherRef;
    public final w3 contract;
    public final v3 callback;

    public ActivityResultLaunchTask(Fragment fragment, bn0 registryProvider, AtomicReference launcherRef, w3 contract, v3 callback) {
        this.fragment = fragment;
        this.registryProvider = registryProvider;
        this.launcherRef = launcherRef;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Registers contract and callback under the key the fragment generates, then stores the
     * launcher in launcherRef. Holders of the reference find it there only after this runs.
     */
    @Override
    public final void a() {
        Fragment fragment = this.fragment;
        String generateActivityResultKey = fragment.generateActivityResultKey();
        d4 launcher = this.registryProvider.apply().d(generateActivityResultKey, fragment, this.contract, this.callback);
        this.launcherRef.set(launcher);
    }
}
