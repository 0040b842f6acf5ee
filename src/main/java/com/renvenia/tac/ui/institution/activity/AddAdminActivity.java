/*
 * Gathers a nickname and a phone number for a new administrator, with a country dial code that
 * starts as 86. The base-class hooks split the work: getViewBinding resolves every required view,
 * and initView shows "+86" and sizes the phone hint. initData obtains the view model and registers
 * a result launcher that swaps in a picked code, and initListener wires the text watchers and
 * click handlers. countryCode is the shared state; tvCode displays it, and only a non-empty picker
 * result replaces it. updateButtonState keeps Create enabled only while both trimmed fields hold
 * text.
 */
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

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityInstitutionAddAdminBinding;
import unnamed.AddAdminClickListener;
import unnamed.AddAdminViewModel;
import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.GeneralUtils;
import unnamed.HeaderBinder;
import androidx.viewbinding.ViewBinding;

/**
 * 添加管理员界面
 */
public final class AddAdminActivity extends BaseActivity {

    /**
     * Dial code without the leading "+"; initView and the result callback add the "+" only when
     * they display it.
     */
    public String countryCode = "86";
    public ActivityResultLauncher<Intent> launcher;
    public AddAdminViewModel viewModel;
    public static final int requestCode;

    static {
        requestCode = 0;
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent (null, attachToRoot false); this view becomes the binding's
        // root.
        View viewA = layoutInflater.inflate(R.layout.activity_institution_add_admin, null, false);
        // i is set before each lookup, so when one fails it still holds the ID of the first
        // missing view.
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
                                // The root is cast to LinearLayout, so a layout whose root is
                                // another type throws ClassCastException here.
                                return new ActivityInstitutionAddAdminBinding((LinearLayout) viewA, btnCreate, edtNickname, edtPhone, llCodeLayout, tacHeader, tvRND);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns i into a readable resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewA.getResources().getResourceName(i)));
    }

    @Override
    public final void initListener() {
        HeaderBinder.bindHeader(((ActivityInstitutionAddAdminBinding) getBinding()).tacHeader, this);
        // Either field changing re-checks whether Create can be pressed.
        TextWatcher editWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        };
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtNickname.addTextChangedListener(editWatcher);
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.addTextChangedListener(editWatcher);
        ((ActivityInstitutionAddAdminBinding) getBinding()).llCodeLayout.setOnClickListener(new AddAdminClickListener(this, (byte) 0));
        // Both handlers are AddAdminClickListener instances told apart by the byte: 0 for the code
        // row, 1 for Create. The 0.96f is the scale value passed for the Create button.
        AppCommonUtils.setScaleClickListener(((ActivityInstitutionAddAdminBinding) getBinding()).btnCreate, 0.96f, new AddAdminClickListener(this, (byte) 1));
    }

    @Override
    public final void initView() {
        // With the default code this shows "+86".
        String code = "+" + countryCode;
        ((ActivityInstitutionAddAdminBinding) getBinding()).tvCode.setText(code);
        String hintText = getString(R.string.login_input_phone);
        String hintText2 = hintText;
        // getClass on a null reference throws NullPointerException, so a null string fails here
        // before the span is built.
        hintText2.getClass();
        SpannableString spannableStr = new SpannableString(hintText2);
        int size = hintText.length();
        // The span covers the whole hint, from 0 to its length, at 12dp. The typed text below is
        // set to 16sp (unit 2 is TypedValue.COMPLEX_UNIT_SP), so the hint draws smaller than real
        // input.
        spannableStr.setSpan(new AbsoluteSizeSpan(12, true), 0, size, 0);
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.setHint(spannableStr);
        ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.setTextSize(2, 16.0f);
        // The watchers fire only on later edits, so this first call sets the starting state: with
        // both fields empty, Create starts disabled.
        updateButtonState();
    }

    @Override
    public final void initData(Bundle bundle) {
        // The default key, so repeated lookups in this store return the same AddAdminViewModel
        // instance.
        this.viewModel = new ViewModelProvider(this).get(AddAdminViewModel.class);
        // Activity result registration must happen before the activity is started. A picked
        // country brings its phone code (without "+") back.
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled picker or a result without an Intent leaves countryCode and tvCode
            // unchanged.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String picked = result.getData().getStringExtra("code");
                // An empty or absent "code" extra is ignored, so countryCode never becomes empty.
                if (picked != null && !picked.isEmpty()) {
                    countryCode = picked;
                    ((ActivityInstitutionAddAdminBinding) getBinding()).tvCode.setText("+" + picked);
                }
            }
        });
    }

    // 昵称和手机号都不为空时才可点击创建
    public final void updateButtonState() {
        // phone and phone2 hold the nickname field's text; password and password2 hold the phone
        // field's text.
        String phone = ((ActivityInstitutionAddAdminBinding) getBinding()).edtNickname.getText().toString();
        // Trimming makes whitespace-only input count as empty. A nickname of "  " with a phone of
        // "138" gives lengths 0 and 3, so Create stays disabled.
        String phone2 = StringsKt.trim(phone).toString();
        String password = ((ActivityInstitutionAddAdminBinding) getBinding()).edtPhone.getText().toString();
        String password2 = StringsKt.trim(password).toString();
        ((ActivityInstitutionAddAdminBinding) getBinding()).btnCreate.setEnabled(phone2.length() > 0 && password2.length() > 0);
    }
}
