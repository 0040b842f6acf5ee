/*
 * Shows an about screen by inflating the layout into a binding, putting the app label and the
 * installed version name into text views, wiring the header and a click handler on the app icon,
 * and logging the version. The BaseActivity hooks getViewBinding, initListener and initView all
 * read the views through getBinding cast to AboutUsBinding, so they depend on the binding built
 * here.
 */
package com.renvenia.tac.ui.user_center.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import java.util.ArrayList;

import unnamed.AboutUsBinding;
import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.ClickRouter;
import unnamed.HeaderBinder;
import unnamed.InsetHeightListener;
import unnamed.LogTags;
import unnamed.Logger3;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindingUtils;

public final class AboutUsActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public int clickCount;
    public long lastClickTime;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_about_us, null, false);
        // missingId is set to each id just before its lookup, so when the chain falls through it
        // names the first view that was not found; for example, an absent tvAppName leaves it at
        // R.id.tvAppName.
        int missingId = R.id.ivAppIcon;
        ImageView ivAppIcon = (ImageView) ViewBindingUtils.findChildViewById(R.id.ivAppIcon, view);
        if (ivAppIcon != null) {
            missingId = R.id.tacHeader;
            TacHeader tacHeader = (TacHeader) ViewBindingUtils.findChildViewById(R.id.tacHeader, view);
            if (tacHeader != null) {
                missingId = R.id.tvAppName;
                TextView tvAppName = (TextView) ViewBindingUtils.findChildViewById(R.id.tvAppName, view);
                if (tvAppName != null) {
                    missingId = R.id.tvAppVersion;
                    TextView tvAppVersion = (TextView) ViewBindingUtils.findChildViewById(R.id.tvAppVersion, view);
                    if (tvAppVersion != null) {
                        // The root is cast to LinearLayout, so the layout's top element must be
                        // one.
                        return new AboutUsBinding((LinearLayout) view, ivAppIcon, tacHeader, tvAppName,
                                tvAppVersion);
                    }
                }
            }
        }
        // Reports the first required view that is absent from the layout
        InsetHeightListener.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void initListener() {
        HeaderBinder.bindHeader(((AboutUsBinding) getBinding()).tacHeader, this);
        ((AboutUsBinding) getBinding()).ivAppIcon.setOnClickListener(new ClickRouter(this, (byte) 0));
    }

    @Override
    public final void initView() {
        ((AboutUsBinding) getBinding()).tvAppName.setText(AppCommonUtils.getAppLabel(this));
        String versionName = null;
        try {
            // Flags 0 asks for the basic package info of this app, which is enough to read the
            // version name.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup throws, versionName stays null and the text reads "Version: null".
        String str = "Version: " + versionName;
        ArrayList arrayList = LogTags.tags;
        Logger3.i("AboutUsActivity", str);
        ((AboutUsBinding) getBinding()).tvAppVersion.setText("Version: " + versionName);
    }
}
