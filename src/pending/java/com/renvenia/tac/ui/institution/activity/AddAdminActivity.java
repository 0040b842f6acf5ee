package com.renvenia.tac.ui.institution.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import kotlin.text.StringsKt;

import unnamed.ActivityInstitutionAddAdminBinding;
import unnamed.AddAdminClickListener;
import unnamed.AddAdminViewModel;
import unnamed.AppCommonUtils;
import unnamed.AppUtils3;
import unnamed.BaseActivity;
import unnamed.CommentWatcherAdapter;
import unnamed.CommonUtils2;
import unnamed.GeneralUtils;
import unnamed.HeaderBinder;
import unnamed.InsetHeightListener;
import unnamed.Logger2;
import unnamed.TaggedDispatcher;
import unnamed.is;
import unnamed.qz1;
import unnamed.s33;
import androidx.viewbinding.ViewBinding;
import unnamed.x3;
import unnamed.xv2;
import unnamed.y3;
import unnamed.yy;
import unnamed.zv2;

/**
 * 添加管理员界面
 */
public final class AddAdminActivity extends BaseActivity {

    /**
     * Dialing code without the plus sign. initView prefixes "+" when showing it.
     */
    public String countryCode = "86";
    public y3 launcher;
    public AddAdminViewModel viewModel;
    public static final int requestCode;

    static {
        requestCode = 0;
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View viewA = layoutInflater.inflate(R.layout.activity_institution_add_admin, null, false);
        // i is set to each ID before its lookup, so when a lookup returns null the error below
        // names that view's resource.
        int i = R.id.btnCreate;
        Button btnCreate = (Button) GeneralUtils.findDescendantView(R.id.btnCreate, viewA);
        if (btnCreate != null) {
            i = R.id.edtNickname;
            EditText edtNickname = (EditText) GeneralUtils.findDescendantView(R.id.edtNickname, viewA);
            if (edtNickname != null) {
                i = R.id.edtPhone;
                EditText edtPhone = (EditText) GeneralUtils.findDescendantView(R.id.edtPhone, viewA);
                if (edtPhone != null) {
                    i = R.id.llCodeLayout;
                    LinearLayout llCodeLayout = (LinearLayout) GeneralUtils.findDescendantView(R.id.llCodeLayout, viewA);
                    if (llCodeLayout != null) {
                        i = R.id.tacHeader;
                        TacHeader tacHeader = (TacHeader) GeneralUtils.findDescendantView(R.id.tacHeader, viewA);
                        if (tacHeader != null) {
                            i = R.id.tvCode;
                            TextView tvRND = (TextView) GeneralUtils.findDescendantView(R.id.tvCode, viewA);
                            if (tvRND != null) {
                                return new ActivityInstitutionAddAdminBinding((LinearLayout) viewA, btnCreate, edtNickname, edtPhone, llCodeLayout, tacHeader, tvRND);
                            }
                        }
                    }
                }
            }
        }
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(viewA.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initListener() {
        HeaderBinder.bindHeader(((ActivityInstitutionAddAdminBinding) getBinding()).tacHeader, this);
        CommentWatcherAdapter editWatcher = new CommentWatcherAdapter(this, (byte) 0);
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtNickname.addTextChangedListener(editWatcher);
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.addTextChangedListener(editWatcher);
        ((ActivityInstitutionAddAdminBinding) getBinding()).llCodeLayout.setOnClickListener(new AddAdminClickListener(this, (byte) 0));
        AppCommonUtils.setScaleClickListener(((ActivityInstitutionAddAdminBinding) getBinding()).btnCreate, 0.96f, new AddAdminClickListener(this, (byte) 1));
    }

    @Override
    public final void initView() {
        // With the default countryCode this shows "+86".
        String code = CommonUtils2.concat2("+", countryCode);
        ((ActivityInstitutionAddAdminBinding) getBinding()).tvCode.setText(code);
        String hintText = getString(R.string.login_input_phone);
        String hintText2 = hintText;
        hintText2.getClass();
        SpannableString spannableStr = new SpannableString(hintText2);
        int size = hintText.length();
        // The span runs over the whole hint at 12dp, so the hint stays smaller than the 16sp typed
        // text set below.
        spannableStr.setSpan(new AbsoluteSizeSpan(12, true), 0, size, 0);
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.setHint(spannableStr);
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.setTextSize(2, 16.0f);
        // Sets the initial enabled state, because the text watchers only react to later edits.
        updateButtonState();
    }

    @Override
    public final void initData(Bundle bundle) {
        zv2 viewModelStore = getViewModelStore();
        xv2 factory = AppUtils3.getViewModelFactory(this);
        yy creationExtras = AppUtils3.getCreationExtras(this);
        s33 provider = new s33(viewModelStore, factory, creationExtras);
        is kClassA = qz1.a(AddAdminViewModel.class);
        String qualifiedString = kClassA.b();
        // The qualified name is null for local and anonymous classes, which are refused below.
        if (qualifiedString != null) {
            // The key matches the default ViewModelProvider key, so repeated lookups in this store
            // return the same AddAdminViewModel instance.
            this.viewModel = (AddAdminViewModel) provider.u(kClassA, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedString));
            // Activity result registration must happen before the activity is started. The
            // launcher is set only after the view model lookup succeeds.
            y3 launcherA = registerForActivityResult(new x3((byte) 2), new TaggedDispatcher(this, (byte) 0));
            launcherA.getClass();
            this.launcher = launcherA;
            return;
        }
        Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    // 昵称和手机号都不为空时才可点击创建
    public final void updateButtonState() {
        // Both values are trimmed, so a field holding only spaces counts as empty and keeps the
        // button disabled. Here phone holds the nickname text and password holds the phone text.
        String phone = ((ActivityInstitutionAddAdminBinding) getBinding()).edtNickname.getText().toString();
        String phone2 = StringsKt.trim(phone).toString();
        String password = ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.getText().toString();
        String password2 = StringsKt.trim(password).toString();
        ((ActivityInstitutionAddAdminBinding) getBinding()).btnCreate.setEnabled(phone2.length() > 0 && password2.length() > 0);
    }
}
