package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.enzo.matisse.internal.ui.activity.MatisseActivity;
import com.enzo.matisse.internal.ui.activity.MatisseSingleActivity;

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
     * target must match kind: 0 an ExamNotLoginSubFragment, 1 a FragmentManager, 2 a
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
                ExamNotLoginSubFragment examNotLoginSubFragment = (ExamNotLoginSubFragment) obj;
                examNotLoginSubFragment.prepareFinish(false);
                examNotLoginSubFragment.finish();
                return;
            case 1:
                FragmentManager fMgr = (FragmentManager) obj;
                fMgr.x(true);
                if (fMgr.h.isEnabled()) {
                    fMgr.N();
                } else {
                    fMgr.g.d();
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
