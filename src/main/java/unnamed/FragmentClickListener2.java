package unnamed;

import android.content.Intent;
import android.view.View;

import com.renvenia.tac.ui.login.LoginActivity;

import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;

/**
 * One click listener for several views of StudentExamFragment. type chooses the action: 0 reloads
 * subjects, 1 opens the user center, 2 opens the combo tests, and any other value opens the picker.
 */
public final class FragmentClickListener2 implements View.OnClickListener {

    public final byte type;
    public final StudentExamFragment fragment;

    public FragmentClickListener2(StudentExamFragment examFragment, byte type) {
        this.type = type;
        this.fragment = examFragment;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        StudentExamFragment examFragment = fragment;
        switch (type) {
            case 0:
                examFragment.loadSystemSubjects();
                return;
            case 1:
                // Logged-out users are sent to the login screen instead.
                if (TacAccountManager.isLoggedIn()) {
                    UserAccount account = TacAccountManager.currentAccount;
                    String userId = null;
                    // A missing account or user leaves userId null, and the user center still
                    // opens. The user center is keyed by user id, not by the IM name.
                    UserBean userBean = account == null ? null : account.getUser();
                    if (userBean != null) {
                        userId = userBean.getUser_id();
                    }
                    AppCommonUtils.openUserCenter(examFragment.requireContext(), userId);
                } else {
                    examFragment.startActivity(new Intent(examFragment.requireContext(), LoginActivity.class));
                }
                return;
            case 2:
                if (TacAccountManager.isLoggedIn()) {
                    ExamPaperNavigator.start(examFragment.requireContext(), examFragment.selectedSystem, examFragment.selectedEdition, examFragment.systemSubjects);
                } else {
                    examFragment.startActivity(new Intent(examFragment.requireContext(), LoginActivity.class));
                }
                return;
            default:
                {
                    ExamPageHolder holder = (ExamPageHolder) examFragment.getBinding();
                    // Skipped when the binding is gone or the fragment is detached. The picker
                    // opens at the pager's current page.
                    if (holder != null && examFragment.isAdded()) {
                        holder.examFilterOverlay.showPanel(examFragment.selectedSystem, examFragment.selectedEdition, holder.viewPager2.getCurrentItem(), examFragment.systemCodes, examFragment.systemSubjects);
                    }
                    return;
                }
        }
    }
}
