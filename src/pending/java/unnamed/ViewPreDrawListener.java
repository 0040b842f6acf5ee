package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * While the condition's isReady() returns true, returning false cancels each draw. The first time
 * it returns false, the listener removes itself and lets the frame draw.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final byte mode;

    public final View view;
    public final SplashHolder holder;

    public ViewPreDrawListener(SplashHolder splashHolder, View view, byte b) {
        this.mode = b;
        this.holder = splashHolder;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        switch (mode) {
            case 0: {
                if (((ConditionChecker) holder.condition).isReady()) {
                    return false;
                }
                // Removed before any further work, so this pass runs only once.
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                SplashHolder splashHolder2 = this.holder;
                StudyDataRepository studyDataRepository = (StudyDataRepository) splashHolder2.repository;
                if (studyDataRepository != null) {
                    MultiDispatchCallback multiDispatchCallback = (MultiDispatchCallback) splashHolder2.pendingCallback;
                    if (multiDispatchCallback != null) {
                        // Cleared before posting, so the pending callback is dispatched at most
                        // once.
                        splashHolder2.pendingCallback = null;
                        ((TypedHolder) studyDataRepository.apiProvider).getContainer().postOnAnimation(new DispatchRunnable2(studyDataRepository, multiDispatchCallback, (byte) 29));
                    }
                }
                return true;
            }
            default: {
                if (((ConditionChecker) ((SplashScreenController) holder).condition).isReady()) {
                    return false;
                }
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        }
    }
}
