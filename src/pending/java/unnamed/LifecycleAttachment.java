package unnamed;

public final class LifecycleAttachment implements ResultListener, AutoCloseable {
    public final q62 binding;
    public boolean attached;
    public final String tag;

    public LifecycleAttachment(String str, q62 handle) {
        this.tag = str;
        this.binding = handle;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
    }

    @Override // unnamed.ResultListener
    public final void onResult(BasePostFragment owner, t01 event) {
        // Clears the flag and stops observing, so a later attach is allowed.
        if (event == t01.ON_DESTROY) {
            this.attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * May run only once per attachment; a second call throws until ON_DESTROY clears the flag. The
     * observer is added before the registry call.
     */
    public final void attach(x62 savedStateRegistry, w01 lifecycle) {
        savedStateRegistry.getClass();
        lifecycle.getClass();
        if (!this.attached) {
            this.attached = true;
            lifecycle.addObserver(this);
            savedStateRegistry.c(this.tag, (rv) this.binding.a.f);
        } else {
            InsetHeightListener.throwIllegalState("Already attached to lifecycleOwner");
        }
    }
}
