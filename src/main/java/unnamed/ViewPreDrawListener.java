/*
 * Holds back drawing of a view while the holder's keepCondition reports ready, then lets drawing
 * go on and removes itself. Returning false from onPreDraw cancels that frame's draw. In mode 0,
 * on release, it also posts a DispatchRunnable2 for the holder's repository and pending callback
 * on the content view's next animation frame. It clears pendingCallback first, so the callback is
 * posted only once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final byte mode;

    public final View view;
    public final SplashScreenBase holder;

    public ViewPreDrawListener(SplashScreenBase splashHolder, View view, byte b) {
        this.mode = b;
        this.holder = splashHolder;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        switch (mode) {
            case 0: {
                if (holder.keepCondition.isReady()) {
                    return false;
                }
                // Removed before returning true, so later frames draw without the check.
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                SplashScreenBase splashHolder2 = this.holder;
                StudyDataRepository studyDataRepository = splashHolder2.repository;
                if (studyDataRepository != null) {
                    MultiDispatchCallback multiDispatchCallback = splashHolder2.pendingCallback;
                    if (multiDispatchCallback != null) {
                        splashHolder2.pendingCallback = null;
                        splashHolder2.activity.findViewById(android.R.id.content).postOnAnimation(new DispatchRunnable2(studyDataRepository, multiDispatchCallback, (byte) 29));
                    }
                }
                return true;
            }
            default: {
                if (holder.keepCondition.isReady()) {
                    return false;
                }
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        }
    }
}
