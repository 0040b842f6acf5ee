package unnamed;

import android.view.View;

import com.renvenia.tac.model.bean.user.ImInfo;
import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;

/**
 * One click listener for several views of StudentExamFragment. type chooses the action: 0 reloads
 * subjects, 1 opens the user center, 2 opens exam papers, and any other value opens the picker.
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
                    String imUsername = null;
                    // A missing account, user or IM info leaves imUsername null, and the user
                    // center still opens.
                    UserBean userBean = account == null ? null : account.getUser();
                    if (userBean != null) {
                        final ImInfo im = userBean.getIm();
                        if (im != null) {
                            imUsername = im.getIm_username();
                        }
                    }
                    AppCommonUtils.openUserCenter(examFragment.requireContext(), imUsername);
                } else {
                    AppCallbacks.startLoginActivity(-1, examFragment.requireContext());
                }
                return;
            case 2:
                if (TacAccountManager.isLoggedIn()) {
                    ExamPaperNavigator.start(examFragment.requireContext(), examFragment.selectedSystem);
                } else {
                    AppCallbacks.startLoginActivity(-1, examFragment.requireContext());
                }
                return;
            default:
                {
                    ExamPageHolder holder = (ExamPageHolder) examFragment.binding;
                    // Skipped when the binding is gone or the fragment is detached. The picker
                    // opens at the pager's current page.
                    if (holder != null && examFragment.isAdded()) {
                        holder.pickerView.show(examFragment.selectedSystem, examFragment.selectedEdition, holder.viewPager.getCurrentItem(), examFragment.systemCodes, examFragment.systemSubjects);
                    }
                    return;
                }
        }
    }
}
