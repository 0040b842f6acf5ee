/*
 * Web page activity. getViewBinding looks up the header and the WebView. initView sets the header
 * title from the "title" extra, wires the back icon and configures the WebView. initData loads the
 * "url" extra into that same WebView. Both extras fall back to "" when absent, and an empty URL
 * means nothing is loaded.
 */
package com.renvenia.tac.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import unnamed.AgreementWebBinding;
import unnamed.AppCommonUtils;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.DelayedClickListener;
import unnamed.GeneralUtils;
import unnamed.ThrowHelper;
import androidx.viewbinding.ViewBinding;

public final class AgreementWebActivity extends BaseActivity {

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_agreement_web, null, false);
        // id holds the view currently being looked up, so a failed lookup names that view in the
        // message; for example, if the header is found but the WebView is missing, the message
        // reports R.id.webView.
        int id = R.id.tacHeader;
        TacHeader header = (TacHeader) GeneralUtils.findChildViewById(R.id.tacHeader, view);
        if (header != null) {
            id = R.id.webView;
            WebView webView = (WebView) GeneralUtils.findChildViewById(R.id.webView, view);
            if (webView != null) {
                return new AgreementWebBinding((LinearLayout) view, header, webView);
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initView() {
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        ((AgreementWebBinding) getBinding()).header.setTitle(title);

        TacHeader header = ((AgreementWebBinding) getBinding()).header;
        // The back listener is wrapped in a DelayedClickListener, and the back icon gets that
        // listener together with a pressed alpha of 0.7.
        BackClickListener backListener = new BackClickListener(this, (byte) 0);
        DelayedClickListener clickListener = new DelayedClickListener(backListener, (byte) 1);
        AppCommonUtils.setPressedAlphaClickListener((ImageView) header.views.backIcon, 0.7F, clickListener);

        ((AgreementWebBinding) getBinding()).webView.setWebViewClient(new WebViewClient());
        ((AgreementWebBinding) getBinding()).webView.getSettings().setJavaScriptEnabled(true);
        ((AgreementWebBinding) getBinding()).webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        // Empty URLs are skipped, so loadUrl is never called with "" when the extra is missing.
        if (url.length() > 0) {
            ((AgreementWebBinding) getBinding()).webView.loadUrl(url);
        }
    }
}
