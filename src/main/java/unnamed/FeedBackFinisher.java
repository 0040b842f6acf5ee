/*
 * A zero-argument callback that closes the feedback screen; both branches call finish, so the
 * caseId byte chosen at construction changes nothing.
 */
package unnamed;

import android.app.Activity;

import com.renvenia.tac.ui.user_center.activity.FeedBackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedBackFinisher implements Function0 {
    public final byte caseId;
    public final FeedBackActivity activity;

    public FeedBackFinisher(FeedBackActivity activity, byte caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (caseId) {
            case 0:
                // Returns Unit so Kotlin callers get a value from this no-result callback.
                activity.finish();
                return Unit.INSTANCE;
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
