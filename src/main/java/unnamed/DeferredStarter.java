/*
 * An ActivityResultLauncher that forwards every call to a real launcher held in a shared
 * AtomicReference, which may still be empty. While the reference is null, both launch overloads
 * and getContract call InsetHeightListener.throwIllegalState instead of forwarding. unregister
 * clears the reference atomically, so the real launcher is unregistered at most once. Later
 * launches then hit the empty-reference path until something stores a launcher again.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredStarter extends ActivityResultLauncher {
    public final AtomicReference fragmentRef;

    public DeferredStarter(AtomicReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override // androidx.activity.result.ActivityResultLauncher
    public final void launch(Object input) {
        // The reference is read afresh on each call, so a launcher stored into it later is picked
        // up without rebuilding this wrapper.
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.fragmentRef.get();
        if (launcher != null) {
            launcher.launch(input);
        } else {
            InsetHeightListener.throwIllegalState("Operation cannot be started before fragment is in created state");
        }
    }
    /** The options go to the real launcher with the input, under the same created-state rule. */
    @Override
    public final void launch(Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.fragmentRef.get();
        if (launcher != null) {
            launcher.launch(input, options);
        } else {
            InsetHeightListener.throwIllegalState("Operation cannot be started before fragment is in created state");
        }
    }

    /** Unregisters the real launcher once, if it was ever set. */
    @Override
    public final void unregister() {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.fragmentRef.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }

    @Override
    public final ActivityResultContract getContract() {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.fragmentRef.get();
        if (launcher == null) {
            InsetHeightListener.throwIllegalState("Operation cannot be started before fragment is in created state");
            return null;
        }
        return launcher.getContract();
    }
}
