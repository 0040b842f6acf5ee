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

import unnamed.ActivityBindChildBinding;
import unnamed.AppCommonUtils;
import unnamed.AppUtils3;
import unnamed.BaseActivity;
import unnamed.BindChildClickListener;
import unnamed.DispatchFunction1;
import unnamed.GeneralUtils;
import unnamed.InsetHeightListener;
import unnamed.Logger2;
import unnamed.SystemBarUtils;
import unnamed.TacAccountManager;
import unnamed.TaggedDispatcher;
import unnamed.UserViewModel;
import unnamed.is;
import unnamed.li1;
import unnamed.n53;
import unnamed.qz1;
import unnamed.s33;
import androidx.viewbinding.ViewBinding;
import unnamed.x3;
import unnamed.xv2;
import unnamed.y3;
import unnamed.yy;
import unnamed.zv2;

/**
 * 家长端 - > 绑定孩子身份界面
 */
public final class BindChildActivity extends BaseActivity {

    /**
     * Default dialing code without the plus sign. initView here does not write it into tvCode.
     */
    public String countryCode = "86";
    public y3 launcher;
    public UserViewModel viewModel;
    public static final int requestCode;
    static {
        requestCode = 0;
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View viewA = layoutInflater.inflate(R.layout.activity_bind_child, null, false);
        // i tracks the ID being looked up, so the error below names the first missing view.
        int i = R.id.btnSend;
        Button btnSend = (Button) GeneralUtils.findDescendantView(R.id.btnSend, viewA);
        if (btnSend != null) {
            i = R.id.edtPhone;
            EditText edtPhone = (EditText) GeneralUtils.findDescendantView(R.id.edtPhone, viewA);
            if (edtPhone != null) {
                i = R.id.ivBack;
                ImageView ivBack = (ImageView) GeneralUtils.findDescendantView(R.id.ivBack, viewA);
                if (ivBack != null) {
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
                                                // ivFox, ivRectangle and topLayout are looked up, so
                                                // the layout must contain them, but the binding
                                                // keeps only the other views.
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
        // Builds the message from the resource name of the missing view. The return below is
        // reached only if this call returns.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(viewA.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initListener() {
        AppCommonUtils.setScaleClickListener(((ActivityBindChildBinding) getBinding()).ivBack, 0.8f, new BindChildClickListener(this, (byte) 0));
        li1 dispatcherA = getOnBackPressedDispatcher();
        dispatcherA.getClass();
        n53.d(dispatcherA, null, new DispatchFunction1(this, (byte) 6), 3);
        // Registered here in initListener. Activity result registration must happen before the
        // activity is started.
        y3 launcherA = registerForActivityResult(new x3((byte) 2), new TaggedDispatcher(this, (byte) 2));
        launcherA.getClass();
        this.launcher = launcherA;
        ((ActivityBindChildBinding) getBinding()).llCodeLayout.setOnClickListener(new BindChildClickListener(this, (byte) 1));
        AppCommonUtils.setScaleClickListener(((ActivityBindChildBinding) getBinding()).btnSend, 0.96f, new BindChildClickListener(this, (byte) 2));
    }

    @Override
    public final void initView() {
        String text = getString(R.string.enter_student_phone);
        text.getClass();
        SpannableString ss = new SpannableString(text);
        // The span covers the whole hint at 12dp, keeping it smaller than the 16sp typed text.
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, text.length(), 0);
        ((ActivityBindChildBinding) getBinding()).edtPhone.setHint(ss);
        ((ActivityBindChildBinding) getBinding()).edtPhone.setTextSize(2, 16.0f);
        TypeWriterTextView typeWriterTextViewH = ((ActivityBindChildBinding) getBinding()).tvWriter;
        String typeWriterTextH = getString(R.string.link_to_your_child);
        typeWriterTextH.getClass();
        // Starts the typewriter animation of the link_to_your_child text each time initView runs.
        TypeWriterTextView.animateText(typeWriterTextViewH, typeWriterTextH);
        ((ActivityBindChildBinding) getBinding()).tvTip.setText(getString(R.string.student_can_link));
    }

    @Override
    public final void initData(Bundle bundle) {
        zv2 viewModelStore = getViewModelStore();
        xv2 factory = AppUtils3.getViewModelFactory(this);
        yy creationExtras = AppUtils3.getCreationExtras(this);
        s33 provider = new s33(viewModelStore, factory, creationExtras);
        is kClassA = qz1.a(UserViewModel.class);
        String qualifiedString = kClassA.b();
        // The qualified name is null for local and anonymous classes, which are refused below.
        if (qualifiedString != null) {
            // The key matches the default ViewModelProvider key, so lookups in this store share
            // one UserViewModel instance.
            this.viewModel = (UserViewModel) provider.u(kClassA, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedString));
        } else {
            Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void initStatusBar() {
        LinearLayout llLayout = ((ActivityBindChildBinding) getBinding()).root;
        llLayout.getClass();
        SystemBarUtils.setSystemBarsStyle(this, llLayout, R.color.color_00376b);
    }
}
