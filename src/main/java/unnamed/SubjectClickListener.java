/*
 * Click listener for a StudyCenterFragment2 whose action is chosen by the construction byte. Some
 * values open LoginActivity from the host MainActivity, some start subject selection with a fixed
 * string code, and others call AppCallbacks.startLoginActivity with -1. Every branch reads the
 * fragment's activity or context at click time rather than when the listener is built.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvenia.tac.MainActivity;
import com.renvenia.tac.ui.login.LoginActivity;

public final class SubjectClickListener implements View.OnClickListener {
    public final byte switching_field;
    public final StudyCenterFragment2 fragment;

    public SubjectClickListener(StudyCenterFragment2 fragment, byte b) {
        this.switching_field = b;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            // Bytes 0 and 7 run the same code. The login screen opens only when the fragment's
            // activity is a MainActivity; otherwise, including when the fragment has no activity,
            // the click does nothing.
            case 0:
                StudyCenterFragment2 studyCenterFragment2 = this.fragment;
                if (studyCenterFragment2.getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) studyCenterFragment2.getActivity();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                return;
            // Subject selection codes by byte: 1 AS, 2 ALevel, 8 OLevel, 9 SQA, 10 IB, 11 AP.
            case 1:
                {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives, unlike the quiet getActivity check in cases
                    // 0 and 7.
                    Context context = this.fragment.requireContext();
                    ViewUtils.startSubjectSelect(context, "AS");
                    return;
                }
            case 2:
                {
                    Context context = this.fragment.requireContext();
                    ViewUtils.startSubjectSelect(context, "ALevel");
                    return;
                }
            // Bytes 3 through 6 share one action, calling AppCallbacks.startLoginActivity with -1
            // and the fragment context.
            case 3:
                {
                    Context context = this.fragment.requireContext();
                    AppCallbacks.startLoginActivity(-1, context);
                    return;
                }
            case 4:
                {
                    Context context = this.fragment.requireContext();
                    AppCallbacks.startLoginActivity(-1, context);
                    return;
                }
            case 5:
                {
                    Context context = this.fragment.requireContext();
                    AppCallbacks.startLoginActivity(-1, context);
                    return;
                }
            case 6:
                {
                    Context context = this.fragment.requireContext();
                    AppCallbacks.startLoginActivity(-1, context);
                    return;
                }
            case 7:
                StudyCenterFragment2 studyCenterFragment22 = this.fragment;
                if (studyCenterFragment22.getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) studyCenterFragment22.getActivity();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                return;
            case 8:
                {
                    Context context = this.fragment.requireContext();
                    ViewUtils.startSubjectSelect(context, "OLevel");
                    return;
                }
            case 9:
                {
                    Context context = this.fragment.requireContext();
                    ViewUtils.startSubjectSelect(context, "SQA");
                    return;
                }
            case 10:
                {
                    Context context = this.fragment.requireContext();
                    ViewUtils.startSubjectSelect(context, "IB");
                    return;
                }
            case 11:
                {
                    Context context = this.fragment.requireContext();
                    ViewUtils.startSubjectSelect(context, "AP");
                    return;
                }
            // Catches every byte outside 0 to 11, including negative values, and opens IGCSE
            // selection.
            default:
                {
                    Context context = this.fragment.requireContext();
                    ViewUtils.startSubjectSelect(context, "IGCSE");
                    return;
                }
        }
    }
}
