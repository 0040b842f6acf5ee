/*
 * Settings screen of the user center: getViewBinding inflates activity_settings and looks up each
 * child view the SettingsBinding needs, stopping at the first one not found and raising a
 * null-pointer error that names it. initView then shows the rows meant for the signed-in role.
 * initListener wires every row and the logout button to a SettingsClickListener whose byte code
 * selects its action. initData creates the activity-scoped UserViewModel that refreshSettings uses
 * to log out, so refreshSettings must not run before initData has assigned viewModel.
 */
package com.renvenia.tac.ui.user_center.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.HeaderBinder;
import unnamed.ThrowHelper;
import unnamed.SettingsBinding;
import unnamed.SettingsClickListener;
import unnamed.TacAccountManager;
import unnamed.UserViewModel;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public final class SettingsActivity extends BaseActivity {

    /** Default mode of the settings rows' listeners. */
    public static final int defaultMode = 0;

    /**
     * Stays null until initData assigns it, and refreshSettings dereferences it without a check.
     */
    public UserViewModel viewModel;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        // Inflated without a parent and left unattached; the root is later cast to LinearLayout
        // for the binding, so the layout's top element has to be a LinearLayout or that cast
        // fails.
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        // Set to each ID just before its lookup, so at any break it holds the ID of the view that
        // came back null; the first assignment comes before any break, so it is always assigned
        // when the throw is reached.
        int missingId;
        // 逐个查找子 View，缺失时记录其 ID 并报错
        missing:
        {
            missingId = R.id.btnLogout;
            Button btnLogout = (Button) ViewFinder.findChildViewById(R.id.btnLogout, root);
            if (btnLogout == null) break missing;
            missingId = R.id.llMyAdmin;
            LinearLayout llMyAdmin = (LinearLayout) ViewFinder.findChildViewById(R.id.llMyAdmin, root);
            if (llMyAdmin == null) break missing;
            missingId = R.id.llMyChild;
            LinearLayout llMyChild = (LinearLayout) ViewFinder.findChildViewById(R.id.llMyChild, root);
            if (llMyChild == null) break missing;
            missingId = R.id.llMyParent;
            LinearLayout llMyParent = (LinearLayout) ViewFinder.findChildViewById(R.id.llMyParent, root);
            if (llMyParent == null) break missing;
            missingId = R.id.tacHeader;
            TacHeader tacHeader = (TacHeader) ViewFinder.findChildViewById(R.id.tacHeader, root);
            if (tacHeader == null) break missing;
            missingId = R.id.tv_about_us;
            TextView tvAboutUs = (TextView) ViewFinder.findChildViewById(R.id.tv_about_us, root);
            if (tvAboutUs == null) break missing;
            missingId = R.id.tv_blackout;
            TextView tvBlackout = (TextView) ViewFinder.findChildViewById(R.id.tv_blackout, root);
            if (tvBlackout == null) break missing;
            missingId = R.id.tv_customer_service;
            TextView tvCustomerService = (TextView) ViewFinder.findChildViewById(R.id.tv_customer_service, root);
            if (tvCustomerService == null) break missing;
            missingId = R.id.tv_delete;
            TextView tvDelete = (TextView) ViewFinder.findChildViewById(R.id.tv_delete, root);
            if (tvDelete == null) break missing;
            missingId = R.id.tv_feedback;
            TextView tvFeedback = (TextView) ViewFinder.findChildViewById(R.id.tv_feedback, root);
            if (tvFeedback == null) break missing;
            missingId = R.id.tvMyAdmin;
            TextView tvMyAdmin = (TextView) ViewFinder.findChildViewById(R.id.tvMyAdmin, root);
            if (tvMyAdmin == null) break missing;
            missingId = R.id.tvMyChild;
            TextView tvMyChild = (TextView) ViewFinder.findChildViewById(R.id.tvMyChild, root);
            if (tvMyChild == null) break missing;
            missingId = R.id.tv_my_institution;
            TextView tvMyInstitution = (TextView) ViewFinder.findChildViewById(R.id.tv_my_institution, root);
            if (tvMyInstitution == null) break missing;
            missingId = R.id.tvMyParent;
            TextView tvMyParent = (TextView) ViewFinder.findChildViewById(R.id.tvMyParent, root);
            if (tvMyParent == null) break missing;
            missingId = R.id.tv_my_student;
            TextView tvMyStudent = (TextView) ViewFinder.findChildViewById(R.id.tv_my_student, root);
            if (tvMyStudent == null) break missing;
            missingId = R.id.tv_order;
            TextView tvOrder = (TextView) ViewFinder.findChildViewById(R.id.tv_order, root);
            if (tvOrder == null) break missing;
            missingId = R.id.tv_pri_policy;
            TextView tvPriPolicy = (TextView) ViewFinder.findChildViewById(R.id.tv_pri_policy, root);
            if (tvPriPolicy == null) break missing;
            missingId = R.id.tv_use_agreement;
            TextView tvUseAgreement = (TextView) ViewFinder.findChildViewById(R.id.tv_use_agreement, root);
            if (tvUseAgreement == null) break missing;
            missingId = R.id.view_blackout;
            // view_blackout is only checked for presence; the binding gets no field for it.
            if (ViewFinder.findChildViewById(R.id.view_blackout, root) == null) break missing;
            missingId = R.id.view_institution;
            View viewInstitution = ViewFinder.findChildViewById(R.id.view_institution, root);
            if (viewInstitution == null) break missing;
            missingId = R.id.view_order;
            // Same for view_order: the layout must contain it, but the binding does not keep it.
            if (ViewFinder.findChildViewById(R.id.view_order, root) == null) break missing;
            missingId = R.id.view_student;
            View viewStudent = ViewFinder.findChildViewById(R.id.view_student, root);
            if (viewStudent == null) break missing;
            // Reached only when every lookup succeeded; the argument order must match the
            // SettingsBinding constructor, because many arguments share the TextView type and a
            // swapped pair would still compile.
            return new SettingsBinding((LinearLayout) root, btnLogout, llMyAdmin, llMyChild, llMyParent, tacHeader,
                    tvAboutUs, tvBlackout, tvCustomerService, tvDelete, tvFeedback, tvMyAdmin, tvMyChild,
                    tvMyInstitution, tvMyParent, tvMyStudent, tvOrder, tvPriPolicy, tvUseAgreement,
                    viewInstitution, viewStudent);
        }
        // getResourceName gives the full resource name, so a layout without tv_order fails with a
        // message ending in "id/tv_order".
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        // Only reached if throwNullPointer returns normally; Java needs a value on this path
        // because it cannot see that the helper throws.
        return null;
    }

    @Override
    public final void initView() {
        // Roles are tested in the order student, parent, teacher, and only the first match takes
        // effect. An account that is none of these keeps every role row at the layout's own
        // visibility. Rows are only shown here, never hidden.
        if (TacAccountManager.isStudent()) {
            ((SettingsBinding) getBinding()).llMyParent.setVisibility(View.VISIBLE);
            ((SettingsBinding) getBinding()).tvMyInstitution.setVisibility(View.VISIBLE);
            ((SettingsBinding) getBinding()).viewInstitution.setVisibility(View.VISIBLE);
        } else if (TacAccountManager.isParent()) {
            ((SettingsBinding) getBinding()).llMyChild.setVisibility(View.VISIBLE);
        } else if (TacAccountManager.isTeacher()) {
            ((SettingsBinding) getBinding()).llMyAdmin.setVisibility(View.VISIBLE);
            ((SettingsBinding) getBinding()).tvMyStudent.setVisibility(View.VISIBLE);
            ((SettingsBinding) getBinding()).viewStudent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // A ViewModelProvider scoped to this activity hands back the same UserViewModel across
        // configuration changes instead of creating a new one.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    /**
     * The confirmed logout (DispatchFunction kind 14): the account is logged out and the guest
     * main screen opens.
     */
    public final void refreshSettings() {
        // Throws NullPointerException if called before initData has set viewModel.
        viewModel.logout(this);
    }

    @Override
    public final void initListener() {
        HeaderBinder.bind(((SettingsBinding) getBinding()).tacHeader, this);
        // Every row uses the same 0.98f factor, and only the byte code tells the listeners apart.
        // Codes 0 through 13 are each used once: 0 parent, 9 child, 10 admin, 11 institution, 12
        // student, 13 order, 1 to 7 the general rows and 8 logout. Reusing a code would give two
        // rows listeners built from identical arguments, so a new row needs a code not yet taken.
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvMyParent, 0.98f, new SettingsClickListener(this, (byte) 0));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvMyChild, 0.98f, new SettingsClickListener(this, (byte) 9));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvMyAdmin, 0.98f, new SettingsClickListener(this, (byte) 10));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvMyInstitution, 0.98f, new SettingsClickListener(this, (byte) 11));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvMyStudent, 0.98f, new SettingsClickListener(this, (byte) 12));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvOrder, 0.98f, new SettingsClickListener(this, (byte) 13));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvBlackout, 0.98f, new SettingsClickListener(this, (byte) 1));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvFeedback, 0.98f, new SettingsClickListener(this, (byte) 2));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvCustomerService, 0.98f, new SettingsClickListener(this, (byte) 3));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvUseAgreement, 0.98f, new SettingsClickListener(this, (byte) 4));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvPriPolicy, 0.98f, new SettingsClickListener(this, (byte) 5));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvAboutUs, 0.98f, new SettingsClickListener(this, (byte) 6));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).tvDelete, 0.98f, new SettingsClickListener(this, (byte) 7));
        AppCommonUtils.setScaleClickListener(((SettingsBinding) getBinding()).btnLogout, 0.98f, new SettingsClickListener(this, (byte) 8));
    }

}
