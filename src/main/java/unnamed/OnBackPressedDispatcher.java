/*
 * Keeps an ordered deque of OnBackPressedCallback objects and sends each back event to the newest
 * enabled one, or to the fallback runnable when none is enabled. A set activeCallback takes the
 * next event instead of a fresh search and is cleared on every delivery. On API 33 and up a
 * platform OnBackInvokedCallback is built and kept registered with the dispatcher field only while
 * some callback is enabled. updateEnabledCallbacks recomputes that state, and it is installed as
 * each added callback's enabled-changed hook.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    public OnBackInvokedCallback backInvokedCallback;
    public final ListDeque callbacks;
    public OnBackPressedCallback activeCallback;
    public OnBackInvokedDispatcher dispatcher;
    public boolean hasEnabledCallbacks;
    public boolean registered;
    public final Runnable onBackPressedFallback;

    public OnBackPressedDispatcher(Runnable onBackPressedFallback) {
        this.onBackPressedFallback = onBackPressedFallback;
        this.callbacks = new ListDeque();
        // Below API 33 backInvokedCallback stays null, so updateBackInvokedCallback never
        // registers anything.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 34) {
            // API 34 and up get an animation callback built from four handlers bound to this
            // dispatcher.
            OnBackInvokedCallback animationCallback = androidx.activity.OnBackPressedDispatcher.Api34Impl.INSTANCE.createOnBackAnimationCallback(new BackCallbackHandler(this, (byte) 0), new BackCallbackHandler(this, (byte) 1), new DeferredCallback(this, (byte) 0), new DeferredCallback(this, (byte) 1));
            this.backInvokedCallback = animationCallback;
            return;
        }
        // API 33 gets a plain invoked callback with a single handler.
        DeferredCallback onBackInvoked = new DeferredCallback(this, (byte) 2);
        this.backInvokedCallback = androidx.activity.OnBackPressedDispatcher.Api33Impl.INSTANCE.createOnBackInvokedCallback(onBackInvoked);
    }

    public final void addCallback(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Nothing is attached for an owner whose lifecycle is already destroyed.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        onBackPressedCallback.addCancellable(new LifecycleCancellable(this, lifecycle, onBackPressedCallback));
        // The enabled state is recomputed now, and again whenever the callback's enabled flag
        // changes, through the hook set on the next line.
        updateEnabledCallbacks();
        onBackPressedCallback.setEnabledChangedCallback$activity_release(new ReceiverAction(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, (byte) 4));
    }

    public final OnBackCancellable addCallbackWithCancel(OnBackPressedCallback onBackPressedCallback) {
        // Appended at the end, so the reverse search in onBackPressed and onBackCancelled finds
        // the newest callback first.
        this.callbacks.addLast(onBackPressedCallback);
        // The same cancellable is attached to the callback and returned to the caller.
        OnBackCancellable cancellable = new OnBackCancellable(this, onBackPressedCallback);
        onBackPressedCallback.addCancellable(cancellable);
        updateEnabledCallbacks();
        onBackPressedCallback.setEnabledChangedCallback$activity_release(new ReceiverAction(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, (byte) 5));
        return cancellable;
    }

    public final void onBackCancelled() {
        // Uses the callback already marked active if there is one; otherwise it scans from the
        // newest end for the first enabled callback.
        OnBackPressedCallback activeCallback = this.activeCallback;
        if (activeCallback == null) {
            List callbacks = this.callbacks;
            ListIterator iterator = callbacks.listIterator(callbacks.size());
            while (iterator.hasPrevious()) {
                OnBackPressedCallback candidate = (OnBackPressedCallback) iterator.previous();
                if (candidate.isEnabled()) {
                    activeCallback = candidate;
                    break;
                }
            }
        }
        // Cleared before delivery, so the next event starts a fresh search even if the handler
        // throws.
        this.activeCallback = null;
        if (activeCallback != null) {
            activeCallback.handleOnBackCancelled();
        }
    }

    public final void onBackPressed() {
        OnBackPressedCallback activeCallback = this.activeCallback;
        // For example, with A enabled and B disabled, B being newer, the event goes to A; with
        // neither enabled, the fallback runs.
        if (activeCallback == null) {
            ListDeque callbacks = this.callbacks;
            ListIterator iterator = callbacks.listIterator(callbacks.length());
            while (iterator.hasPrevious()) {
                OnBackPressedCallback candidate = (OnBackPressedCallback) iterator.previous();
                if (candidate.isEnabled()) {
                    activeCallback = candidate;
                    break;
                }
            }
        }
        this.activeCallback = null;
        if (activeCallback != null) {
            activeCallback.handleOnBackPressed();
        } else {
            this.onBackPressedFallback.run();
        }
    }

    public final void updateBackInvokedCallback(boolean enabled) {
        OnBackInvokedCallback backInvokedCallback;
        OnBackInvokedDispatcher dispatcher = this.dispatcher;
        // Nothing happens until both a dispatcher and a platform callback are present.
        if (dispatcher != null && (backInvokedCallback = this.backInvokedCallback) != null) {
            androidx.activity.OnBackPressedDispatcher.Api33Impl instance = androidx.activity.OnBackPressedDispatcher.Api33Impl.INSTANCE;
            // The registered flag makes repeated true or false calls no-ops. Priority 0 is the
            // platform's default priority.
            if (enabled && !this.registered) {
                instance.registerOnBackInvokedCallback(dispatcher, 0, backInvokedCallback);
                this.registered = true;
            } else if (!enabled && this.registered) {
                instance.unregisterOnBackInvokedCallback(dispatcher, backInvokedCallback);
                this.registered = false;
            }
        }
    }

    public final void updateEnabledCallbacks() {
        boolean previousEnabledState = this.hasEnabledCallbacks;
        boolean enabledState = false;
        ListDeque callbacks = this.callbacks;
        // The scan stops at the first enabled callback; an empty deque leaves the state false.
        if (callbacks == null || !callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    OnBackPressedCallback callback = (OnBackPressedCallback) iterator.next();
                    if (!callback.isEnabled()) {
                        continue;
                    } else {
                        enabledState = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = enabledState;
        // The platform callback is only touched when the any-enabled state flips, for example from
        // false to true when the first enabled callback is added.
        if (enabledState != previousEnabledState && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallback(enabledState);
        }
    }
}
