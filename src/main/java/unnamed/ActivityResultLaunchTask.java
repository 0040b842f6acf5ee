package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The step a fragment runs before it attaches when a result launcher was registered early (the
 * fragment library's own pre-attach listener is private, so this runs where its caller runs it).
 */
public final class ActivityResultLaunchTask {
    public final Fragment fragment;
    public final Function<Void, ActivityResultRegistry> registryProvider;
    public final AtomicReference launcherRef;
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public ActivityResultLaunchTask(Fragment fragment, Function<Void, ActivityResultRegistry> registryProvider, AtomicReference launcherRef, ActivityResultContract contract, ActivityResultCallback callback) {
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
    public final void a() {
        Fragment fragment = this.fragment;
        String generateActivityResultKey = FragmentAccess.generateActivityResultKey(fragment);
        ActivityResultLauncher launcher = this.registryProvider.apply(null).register(generateActivityResultKey, fragment, this.contract, this.callback);
        this.launcherRef.set(launcher);
    }
}
