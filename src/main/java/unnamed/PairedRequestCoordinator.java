/*
 * Joins a full-size request and a thumbnail request into one Glide Request and acts as the
 * coordinator for both. begin starts the thumbnail first and then the full request; only the full
 * request's success or failure is passed to the parent, and only fullState decides isRunning,
 * isComplete and isCleared. The thumbnail may set its image until the full request completes, and
 * once the full one succeeds the thumbnail is cleared if not already done. Every method but
 * isEquivalentTo holds requestLock while reading or changing state.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class PairedRequestCoordinator implements RequestCoordinator, Request {
    public final Object requestLock;
    public final RequestCoordinator parent;
    /**
     * full and thumb are never assigned in this class and must be set before begin, clear, pause
     * or isAnyResourceSet, which dereference them without a null check.
     */
    public volatile Request full;
    public volatile Request thumb;
    /**
     * State codes as this class reads them: 1 running (isRunning), 2 paused, 3 cleared
     * (isCleared), 4 complete (isComplete), 5 failed. Both start cleared.
     */
    public int fullState = 3;
    public int thumbState = 3;
    /**
     * True only while begin runs; its finally block and clear both reset it.
     */
    public boolean isRunningDuringBegin;

    public PairedRequestCoordinator(Object obj, RequestCoordinator parent) {
        this.requestLock = obj;
        this.parent = parent;
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.requestLock) {
            // Either child holding a resource counts; the thumbnail is asked first.
            z = this.thumb.isAnyResourceSet() || this.full.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        // Compares children pairwise without taking the lock; a null child matches only a null
        // child.
        if (request instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator pairedRequestCoordinator = (PairedRequestCoordinator) request;
            if ((this.full == null ? pairedRequestCoordinator.full == null : this.full.isEquivalentTo(pairedRequestCoordinator.full)) && (this.thumb == null ? pairedRequestCoordinator.thumb == null : this.thumb.isEquivalentTo(pairedRequestCoordinator.thumb))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void begin() {
        synchronized (this.requestLock) {
            this.isRunningDuringBegin = true;
            try {
                // The thumbnail is skipped once the full request has completed or while it is
                // already running. E.g. after the full image finished, begin leaves the thumbnail
                // alone but sets fullState back to 1 and begins the full request again; a second
                // begin while both run starts nothing.
                if (this.fullState != 4 && this.thumbState != 1) {
                    this.thumbState = 1;
                    this.thumb.begin();
                }
                // Checked again because thumb.begin() can re-enter this lock and call clear(), which
                // resets the flag.
                if (this.isRunningDuringBegin && this.fullState != 1) {
                    this.fullState = 1;
                    this.full.begin();
                }
            } finally {
                this.isRunningDuringBegin = false;
            }
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.requestLock) {
            // Only a failed full request is reported upward; a thumbnail failure just sets
            // thumbState to 5 and the pair keeps waiting on the full request.
            if (request.equals(this.full)) {
                this.fullState = 5;
                RequestCoordinator parent = this.parent;
                if (parent != null) {
                    parent.onRequestFailed(this);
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
            // States go back to 3 before either child is cleared, the thumbnail first.
            this.fullState = 3;
            this.thumbState = 3;
            this.thumb.clear();
            this.full.clear();
        }
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.requestLock) {
            // Success from any request other than the thumbnail is taken as the full request's:
            // state 4, the parent told, and the thumbnail cleared unless
            // LogUtils.isComplete(thumbState) is true.
            if (!request.equals(this.thumb)) {
                this.fullState = 4;
                RequestCoordinator parent = this.parent;
                if (parent != null) {
                    parent.onRequestSuccess(this);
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
    public final boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // The full request may always set its image; the thumbnail only until fullState
            // reaches 4, so a thumbnail arriving after the full image is refused. A parent that
            // says no overrides both.
            z = (this.parent == null || this.parent.canSetImage(this)) && (request.equals(this.full) || this.fullState != 4);
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // Only the full request may notify, and only while no child has a resource;
            // isAnyResourceSet takes requestLock again, which Java's reentrant monitors allow.
            z = (this.parent == null || this.parent.canNotifyStatusChanged(this)) && request.equals(this.full) && !isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // Only the full request may report clearing, and not while it is paused (2).
            z = (this.parent == null || this.parent.canNotifyCleared(this)) && request.equals(this.full) && this.fullState != 2;
        }
        return z;
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.requestLock) {
            // Walks up through parents to the topmost coordinator; with no parent this object is
            // the root.
            root = this.parent != null ? this.parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean isCleared() {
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
            // Children for which LogUtils.isComplete holds are left as they are; the rest are
            // marked 2 and paused, thumbnail first.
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
