/*
 * The started and progressed stages wrap the platform event in a new BackEventData on each call
 * before invoking their function. The invoked and cancelled stages carry no event, so their
 * functions get no argument. All four functions are fixed at construction and cannot be swapped
 * later.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Platform back callback (API 34) that hands each stage of a predictive back gesture to the
 * functions given by BackCallbackFactory2.
 */
public final class BackInvokedCallbackImpl implements OnBackAnimationCallback {
    public final Function1<? super BackEventData, Unit> onBackStarted;
    public final Function1<? super BackEventData, Unit> onBackProgressed;
    public final Function0<Unit> onBackInvoked;
    public final Function0<Unit> onBackCancelled;

    public BackInvokedCallbackImpl(Function1<? super BackEventData, Unit> onBackStarted,
                                   Function1<? super BackEventData, Unit> onBackProgressed,
                                   Function0<Unit> onBackInvoked, Function0<Unit> onBackCancelled) {
        this.onBackStarted = onBackStarted;
        this.onBackProgressed = onBackProgressed;
        this.onBackInvoked = onBackInvoked;
        this.onBackCancelled = onBackCancelled;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        // A new wrapper is built for every event rather than reused.
        this.onBackStarted.invoke(new BackEventData(backEvent));
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        // Runs once per progress update, so a new BackEventData is made for each frame of the
        // gesture.
        this.onBackProgressed.invoke(new BackEventData(backEvent));
    }

    @Override
    public void onBackInvoked() {
        // The gesture was committed; nothing more is forwarded after this for the gesture.
        this.onBackInvoked.invoke();
    }

    @Override
    public void onBackCancelled() {
        // The gesture was abandoned; the function given here decides what to undo.
        this.onBackCancelled.invoke();
    }
}
