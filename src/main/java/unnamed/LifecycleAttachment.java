/*
 * Registers a SavedStateHandle's provider under tag in a SavedStateRegistry and observes a
 * Lifecycle, detaching itself on destroy.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class LifecycleAttachment implements LifecycleEventObserver, AutoCloseable {
    public final SavedStateHandle binding;
    /**
     * True between attach and ON_DESTROY; guards against a second attach.
     */
    public boolean attached;
    public final String tag;

    public LifecycleAttachment(String str, SavedStateHandle handle) {
        this.tag = str;
        this.binding = handle;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Every event other than ON_DESTROY is ignored; on destroy the flag clears and the
        // observer removes itself, so attach may be called again.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }

    public final void attach(SavedStateRegistry savedStateRegistry, Lifecycle lifecycle) {
        savedStateRegistry.getClass();
        lifecycle.getClass();
        if (!this.attached) {
            this.attached = true;
            lifecycle.addObserver(this);
            savedStateRegistry.registerSavedStateProvider(this.tag, this.binding.savedStateProvider());
        } else {
            // Attaching twice without an ON_DESTROY in between fails here.
            InsetHeightListener.throwIllegalState("Already attached to lifecycleOwner");
        }
    }
}
