/*
 * Debug screen that shows the current account as JSON. getViewBinding resolves the copy button,
 * header and scrollable text view. initListener binds the header and attaches a
 * ViewClickDispatcher to the copy button. initView serializes TacAccountManager.currentAccount
 * with Gson into the text view, and initData does nothing.
 */
package com.renvenia.tac.ui.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.DebugAccountInfoBinding;
import unnamed.GeneralUtils;
import unnamed.GsonParser;
import unnamed.HeaderBinder;
import unnamed.ThrowHelper;
import unnamed.TacAccountManager;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewClickDispatcher;

/**
 * debug调试用信息
 */
public final class DebugAccountInfoActivity extends BaseActivity {

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug_account, null, false);
        // id moves forward before each lookup, so the failure message names the first missing
        // view; lookups run in the order btnCopy, tacHeader, tvScrollable.
        int id = R.id.btnCopy;
        Button btnCopy = (Button) GeneralUtils.findChildViewById(R.id.btnCopy, view);
        if (btnCopy != null) {
            id = R.id.tacHeader;
            TacHeader header = (TacHeader) GeneralUtils.findChildViewById(R.id.tacHeader, view);
            if (header != null) {
                id = R.id.tvScrollable;
                TextView tvScrollable = (TextView) GeneralUtils.findChildViewById(R.id.tvScrollable, view);
                if (tvScrollable != null) {
                    return new DebugAccountInfoBinding((LinearLayout) view, btnCopy, header, tvScrollable);
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initListener() {
        HeaderBinder.bind(((DebugAccountInfoBinding) getBinding()).tacHeader, this);
        ((DebugAccountInfoBinding) getBinding()).btnCopy.setOnClickListener(new ViewClickDispatcher(this, (byte) 5));
    }

    @Override
    public final void initView() {
        GsonBuilder options = new GsonBuilder();
        // IDENTITY keeps JSON keys equal to the Java field names, so the printed keys match the
        // account object's fields without renaming.
        FieldNamingPolicy strategy = FieldNamingPolicy.IDENTITY;
        Objects.requireNonNull(strategy);
        options.setFieldNamingPolicy(strategy);
        // The text is set once, so it reflects currentAccount as it was when initView ran.
        String s = new GsonParser(options.create()).toJson(TacAccountManager.currentAccount);
        ((DebugAccountInfoBinding) getBinding()).tvScrollable.setText(s);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }
}
