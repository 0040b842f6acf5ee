package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredStarter extends ActivityResultLauncher {
    public final AtomicReference fragmentRef;

    public DeferredStarter(AtomicReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override // unnamed.ActivityResultLauncher
    public final void launch(Object input) {
        // The real launcher is set later. Launching while the reference is still empty throws an
        // illegal-state error.
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.fragmentRef.get();
        if (launcher != null) {
            launcher.launch(input);
        } else {
            InsetHeightListener.throwIllegalState("Operation cannot be started before fragment is in created state");
        }
    }
}
