/*
 * Collects a student's phone number, with a country dial code, on the parent side. getViewBinding
 * checks that ten views exist. initView sets the phone hint, starts the heading text and sets the
 * tip. initListener wires the back, code-row and send clicks and registers the launcher that
 * replaces countryCode. initData obtains a UserViewModel, and initStatusBar styles the system bars
 * around the root view. countryCode starts as 86 and changes only through a non-empty picker
 * result.
 */
package com.renvenia.tac.ui.parent.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.textview.TypeWriterTextView;
import com.renvenia.tac.R;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityBindChildBinding;
import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.BindChildClickListener;
import unnamed.GeneralUtils;
import unnamed.SystemBarUtils;
import unnamed.UserViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * 家长端 - > 绑定孩子身份界面
 */
public final class BindChildActivity extends BaseActivity {

    /**
     * Nothing here writes the default to tvCode, so tvCode shows its layout text until a code is
     * picked.
     */
    public String countryCode = "86";
    public ActivityResultLauncher<Intent> launcher;
    public UserViewModel viewModel;
    public static final int requestCode;
    static {
        requestCode = 0;
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View viewA = layoutInflater.inflate(R.layout.activity_bind_child, null, false);
        // i is set before each lookup, so the exception names the first view that is missing.
        int i = R.id.btnSend;
        Button btnSend = (Button) GeneralUtils.findDescendantView(R.id.btnSend, viewA);
        if (btnSend != null) {
            i = R.id.edtPhone;
            EditText edtPhone = (EditText) GeneralUtils.findDescendantView(R.id.edtPhone, viewA);
            if (edtPhone != null) {
                i = R.id.ivBack;
                ImageView ivBack = (ImageView) GeneralUtils.findDescendantView(R.id.ivBack, viewA);
                if (ivBack != null) {
                    // ivFox, ivRectangle and topLayout must exist too, though the binding
                    // constructor receives none of them.
                    i = R.id.ivFox;
                    ImageView ivFox = (ImageView) GeneralUtils.findDescendantView(R.id.ivFox, viewA);
                    if (ivFox != null) {
                        i = R.id.ivRectangle;
                        ImageView ivRectangle = (ImageView) GeneralUtils.findDescendantView(R.id.ivRectangle, viewA);
                        if (ivRectangle != null) {
                            i = R.id.llCodeLayout;
                            LinearLayout llCodeLayout = (LinearLayout) GeneralUtils.findDescendantView(R.id.llCodeLayout, viewA);
                            if (llCodeLayout != null) {
                                i = R.id.topLayout;
                                LinearLayout topLayout = (LinearLayout) GeneralUtils.findDescendantView(R.id.topLayout, viewA);
                                if (topLayout != null) {
                                    i = R.id.tvCode;
                                    TextView tvCode = (TextView) GeneralUtils.findDescendantView(R.id.tvCode, viewA);
                                    if (tvCode != null) {
                                        i = R.id.tvTip;
                                        TextView tvTip = (TextView) GeneralUtils.findDescendantView(R.id.tvTip, viewA);
                                        if (tvTip != null) {
                                            i = R.id.tvWriter;
                                            TypeWriterTextView tvWriter = (TypeWriterTextView) GeneralUtils.findDescendantView(R.id.tvWriter, viewA);
                                            if (tvWriter != null) {
                                                // The root is cast to LinearLayout, so a layout with
                                                // another root type throws ClassCastException.
                                                return new ActivityBindChildBinding((LinearLayout) viewA, btnSend, edtPhone, ivBack, llCodeLayout, tvCode, tvTip, tvWriter);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last ID tried into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewA.getResources().getResourceName(i)));
    }

    @Override
    public final void initListener() {
        // All three handlers are BindChildClickListener instances told apart by the byte: 0 for
        // back, 1 for the code row, 2 for Send. 0.8f and 0.96f are the scale values passed for the
        // back icon and Send.
        AppCommonUtils.setScaleClickListener(((ActivityBindChildBinding) getBinding()).ivBack, 0.8f, new BindChildClickListener(this, (byte) 0));
        // Registered here in initListener. Activity result registration must happen before the
        // activity is started. A picked country brings its phone code (without "+") back.
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled picker or a result without an Intent leaves countryCode and tvCode as
            // they were.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String code = result.getData().getStringExtra("code");
                // An empty or missing "code" extra is ignored, so countryCode never becomes empty.
                if (code != null && !code.isEmpty()) {
                    countryCode = code;
                    ((ActivityBindChildBinding) getBinding()).tvCode.setText("+" + code);
                }
            }
        });
        ((ActivityBindChildBinding) getBinding()).llCodeLayout.setOnClickListener(new BindChildClickListener(this, (byte) 1));
        AppCommonUtils.setScaleClickListener(((ActivityBindChildBinding) getBinding()).btnSend, 0.96f, new BindChildClickListener(this, (byte) 2));
    }

    @Override
    public final void initView() {
        String text = getString(R.string.enter_student_phone);
        // getClass on a null reference throws NullPointerException, so a null string fails before
        // the span is built.
        text.getClass();
        SpannableString ss = new SpannableString(text);
        // The whole hint, from 0 to its length, is drawn at 12dp. The next lines set typed text to
        // 16sp (unit 2 is TypedValue.COMPLEX_UNIT_SP), so the hint draws smaller.
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, text.length(), 0);
        ((ActivityBindChildBinding) getBinding()).edtPhone.setHint(ss);
        ((ActivityBindChildBinding) getBinding()).edtPhone.setTextSize(2, 16.0f);
        TypeWriterTextView typeWriterTextViewH = ((ActivityBindChildBinding) getBinding()).tvWriter;
        String typeWriterTextH = getString(R.string.link_to_your_child);
        typeWriterTextH.getClass();
        // The heading goes through TypeWriterTextView.animateText rather than setText; the tip
        // below is set directly.
        TypeWriterTextView.animateText(typeWriterTextViewH, typeWriterTextH);
        ((ActivityBindChildBinding) getBinding()).tvTip.setText(getString(R.string.student_can_link));
    }

    @Override
    public final void initData(Bundle bundle) {
        // The default key, so lookups in this store share one UserViewModel instance.
        this.viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public final void initStatusBar() {
        // getRoot returns the LinearLayout root resolved in getViewBinding.
        LinearLayout llLayout = ((ActivityBindChildBinding) getBinding()).getRoot();
        // Passes the root view and the R.color.color_00376b resource ID, not a resolved color
        // value, to SystemBarUtils.
        SystemBarUtils.setSystemBarsStyle(this, llLayout, R.color.color_00376b);
    }
}
