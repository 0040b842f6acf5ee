/*
 * Deferred handler for a role choice on the ChooseRoleFragment registration screen. type selects
 * the role. Types 0 and the default both set "institution", but 0 moves to the TEACHER_SEX step
 * and the default to INSTITUTION. Type 1 sets "parent" and type 2 sets "student". Each branch
 * first checks that the fragment is added and has an activity; if not, it breaks out with a
 * message that is logged as a warning after the switch.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvenia.tac.ui.login.RegisterActivity;

import java.util.ArrayList;

public final class RoleSelectionRunnable implements Runnable {
    public final byte type;
    public final ChooseRoleFragment fragment;

    public RoleSelectionRunnable(ChooseRoleFragment chooseRoleFragment, byte b) {
        this.type = b;
        this.fragment = chooseRoleFragment;
    }

    @Override
    public final void run() {
        // Assigned only on the not-attached paths, which are the only paths that reach the log
        // call after the switch.
        String str;
        byte b = this.type;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                // As a Runnable this may run after the fragment is detached, so both conditions
                // are checked before the activity is used.
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    str = "Fragment not attached to activity, skipping teacher role selection";
                    break;
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // Any host that is not a RegisterActivity returns silently without changing
                    // the role and without logging.
                    if (activity instanceof RegisterActivity) {
                        UserRole userRole = UserRole.NOT_LOGIN;
                        RegisterActivity registerActivity = (RegisterActivity) activity;
                        registerActivity.setRole("institution");
                        // The step goes with the role: TEACHER_SEX here, PARENT_SEX for 1, SYSTEM
                        // for 2 and INSTITUTION for the default.
                        registerActivity.showStep(RegisterStep.TEACHER_SEX);
                        return;
                    }
                    return;
                }
            case 1:
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    str = "Fragment not attached to activity, skipping parent role selection";
                    break;
                } else {
                    FragmentActivity activity2 = fragment.getActivity();
                    if (activity2 instanceof RegisterActivity) {
                        UserRole userRole2 = UserRole.NOT_LOGIN;
                        RegisterActivity registerActivity2 = (RegisterActivity) activity2;
                        registerActivity2.setRole("parent");
                        registerActivity2.showStep(RegisterStep.PARENT_SEX);
                        return;
                    }
                    return;
                }
            case 2:
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    str = "Fragment not attached to activity, skipping student role selection";
                    break;
                } else {
                    FragmentActivity activity3 = fragment.getActivity();
                    if (activity3 instanceof RegisterActivity) {
                        UserRole userRole3 = UserRole.NOT_LOGIN;
                        RegisterActivity registerActivity3 = (RegisterActivity) activity3;
                        registerActivity3.setRole("student");
                        registerActivity3.showStep(RegisterStep.SYSTEM);
                        return;
                    }
                    return;
                }
            // Any type other than 0, 1 or 2 lands here.
            default:
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    str = "Fragment not attached to activity, skipping institution role selection";
                    break;
                } else {
                    FragmentActivity activity4 = fragment.getActivity();
                    if (activity4 instanceof RegisterActivity) {
                        UserRole userRole4 = UserRole.NOT_LOGIN;
                        RegisterActivity registerActivity4 = (RegisterActivity) activity4;
                        registerActivity4.setRole("institution");
                        registerActivity4.showStep(RegisterStep.INSTITUTION);
                        return;
                    }
                    return;
                }
        }
        // Reached only by a break, that is, when the fragment was not attached. The warning is
        // tagged with the fragment's name.
        ArrayList entries = LogRegistry.entries;
        Logger3.warn("ChooseRoleFragment", str);
    }
}
