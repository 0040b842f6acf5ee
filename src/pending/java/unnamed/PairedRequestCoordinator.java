package unnamed;

/**
 * Pairs a thumb request with a full request under one lock, and only the full request's state is
 * reported outward. In fullState and thumbState, 1 means running, 2 paused, 3 after clear and 4
 * complete.
 */
public final class PairedRequestCoordinator implements l12, i12 {
    public final Object requestLock;
    public final l12 parent;
    public volatile gb2 full;
    public volatile i12 thumb;
    public int fullState = 3;
    public int thumbState = 3;
    public boolean isRunningDuringBegin;

    public PairedRequestCoordinator(Object obj, l12 parent) {
        this.requestLock = obj;
        this.parent = parent;
    }

    @Override
    public final boolean a() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.thumb.a() || this.full.a();
        }
        return z;
    }

    @Override
    public final boolean b(i12 request) {
        if (request instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator pairedRequestCoordinator = (PairedRequestCoordinator) request;
            if ((this.full == null ? pairedRequestCoordinator.full == null : this.full.b(pairedRequestCoordinator.full)) && (this.thumb == null ? pairedRequestCoordinator.thumb == null : this.thumb.b(pairedRequestCoordinator.thumb))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void i() {
        synchronized (this.requestLock) {
            this.isRunningDuringBegin = true;
            try {
                // The thumb starts only if the full request is not complete and the thumb is not
                // already running.
                if (this.fullState != 4 && this.thumbState != 1) {
                    this.thumbState = 1;
                    this.thumb.i();
                }
                // Checked again because thumb.i() can re-enter this lock and call clear(), which
                // resets the flag.
                if (this.isRunningDuringBegin && this.fullState != 1) {
                    this.fullState = 1;
                    this.full.i();
                }
            } finally {
                this.isRunningDuringBegin = false;
            }
        }
    }

    /**
     * Anything other than the full request is taken to be the thumb. Only the full request's state
     * 5 reaches the parent.
     */
    @Override
    public final void c(i12 request) {
        synchronized (this.requestLock) {
            if (request.equals(this.full)) {
                this.fullState = 5;
                l12 parent = this.parent;
                if (parent != null) {
                    parent.c(this);
                }
                return;
            }
            this.thumbState = 5;
        }
    }

    @Override
    public final void clear() {
        synchronized (this.requestLock) {
            this.isRunningDuringBegin = false;
            this.fullState = 3;
            this.thumbState = 3;
            this.thumb.clear();
            this.full.clear();
        }
    }

    /**
     * Anything other than the thumb counts as the full request. It completes the pair, tells the
     * parent, and clears the thumb unless LogUtils.isComplete(thumbState).
     */
    @Override
    public final void d(i12 request) {
        synchronized (this.requestLock) {
            if (!request.equals(this.thumb)) {
                this.fullState = 4;
                l12 parent = this.parent;
                if (parent != null) {
                    parent.d(this);
                }
                if (!LogUtils.isComplete(this.thumbState)) {
                    this.thumb.clear();
                }
                return;
            }
            this.thumbState = 4;
        }
    }

    @Override
    public final boolean e(i12 request) {
        boolean z;
        synchronized (this.requestLock) {
            // Only the full request passes, and not while the pair is paused.
            z = (this.parent == null || this.parent.e(this)) && request.equals(this.full) && this.fullState != 2;
        }
        return z;
    }

    @Override
    public final boolean f(i12 request) {
        boolean z;
        synchronized (this.requestLock) {
            z = (this.parent == null || this.parent.f(this)) && request.equals(this.full) && !a();
        }
        return z;
    }

    @Override
    public final boolean g(i12 request) {
        boolean z;
        synchronized (this.requestLock) {
            // After the full request completes, only it still passes.
            z = (this.parent == null || this.parent.g(this)) && (request.equals(this.full) || this.fullState != 4);
        }
        return z;
    }

    @Override
    public final l12 getRoot() {
        l12 root;
        synchronized (this.requestLock) {
            root = this.parent != null ? this.parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean h() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.fullState == 3;
        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.fullState == 4;
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.fullState == 1;
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (this.requestLock) {
            if (!LogUtils.isComplete(this.thumbState)) {
                this.thumbState = 2;
                this.thumb.pause();
            }
            if (!LogUtils.isComplete(this.fullState)) {
                this.fullState = 2;
                this.full.pause();
            }
        }
    }
}
