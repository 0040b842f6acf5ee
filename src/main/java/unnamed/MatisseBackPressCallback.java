package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.enzo.matisse.internal.ui.activity.MatisseActivity;
import com.enzo.matisse.internal.ui.activity.MatisseSingleActivity;
import com.enzo.matisse.internal.ui.activity.PreviewSelectedActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class MatisseBackPressCallback extends OnBackPressedCallback {

    public final byte kind;
    public final Object target;

    /**
     * Fixes kind at 1 and passes false to the superclass, where the two-argument constructor
     * passes true.
     */
    public MatisseBackPressCallback(FragmentManager fragmentManager) {
        super(false);
        this.kind = 1;
        this.target = fragmentManager;
    }

    public MatisseBackPressCallback(Object target, byte kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must match kind: 0 a PreviewSelectedActivity, 1 a FragmentManager, 2 a
     * MatisseActivity, 3 a MatisseSingleActivity, any other a Function1. A mismatch throws
     * ClassCastException.
     */
    @Override
    public final void handleOnBackPressed() {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ArrayList logTags = LogTags.entries;
                Logger3.info("MatisseSingleActivity", "handleOnBackPressed.");
                // prepareFinish(false) must run before finish.
                PreviewSelectedActivity previewActivity = (PreviewSelectedActivity) obj;
                previewActivity.prepareFinish(false);
                previewActivity.finish();
                return;
            case 1:
                FragmentManager fMgr = (FragmentManager) obj;
                // As the fragment manager's own back callback: pending transactions run first, then
                // an enabled callback pops the back stack. A disabled one is skipped by the
                // dispatcher, which passes the press on to the next callback itself.
                fMgr.executePendingTransactions();
                if (isEnabled()) {
                    fMgr.popBackStackImmediate();
                }
                return;
            case 2:
                ArrayList activityLogTags = LogTags.entries;
                Logger3.info("MatisseActivity", "handleOnBackPressed.");
                Activity matisseActivity = (MatisseActivity) obj;
                // Result code 0 is Activity.RESULT_CANCELED, so the launcher receives a cancelled
                // result.
                matisseActivity.setResult(0);
                matisseActivity.finish();
                return;
            case 3:
                ArrayList singleLogTags = LogTags.entries;
                Logger3.info("MatisseSingleActivity", "handleOnBackPressed.");
                Activity matisseSingleActivity = (MatisseSingleActivity) obj;
                matisseSingleActivity.setResult(0);
                matisseSingleActivity.finish();
                return;
            // The function receives this callback as its argument.
            default:
                ((Function1) obj).invoke(this);
                return;
        }
    }
}
