/*
 * Edits a personal signature. initView prefills and focuses the input from the "signature" extra,
 * keeping it in the signature field. initListener binds the header, attaches a text watcher tagged
 * 9 and turns the header's right text into a save action handled by a ClickHandler tagged 13.
 */
package com.renvenia.tac.ui.user_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.CommentWatcherAdapter;
import unnamed.HeaderBinder;
import unnamed.SignatureBinding;
import unnamed.UserViewModel;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public final class PersonalSignatureActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public UserViewModel viewModel;

    /**
     * Holds the starting signature; initView turns a missing extra into an empty string, so it is
     * never null.
     */
    public String signature = "";

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_personal_edit_signature, null, false);
        // missingId is moved forward before each lookup, so the error names whichever view was
        // absent first, editText before tacHeader.
        int missingId = R.id.editText;
        EditText editText = (EditText) ViewFinder.find(R.id.editText, view);
        if (editText != null) {
            missingId = R.id.tacHeader;
            TacHeader tacHeader = (TacHeader) ViewFinder.find(R.id.tacHeader, view);
            if (tacHeader != null) {
                return new SignatureBinding((LinearLayout) view, editText, tacHeader);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initView() {
        // Plain ViewModelProvider lookup, scoped to this activity's own ViewModelStore.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        {


            Intent intent=getIntent();
            // An absent "signature" extra leaves the field as "", so setText below always gets a
            // non-null value.
            signature=intent.getStringExtra("signature")!=null ? intent.getStringExtra("signature") : "";

            ((SignatureBinding) getBinding()).editText.setText(Editable.Factory.getInstance()
                    .newEditable(signature));
            ((SignatureBinding) getBinding()).editText.requestFocus();
        }
    }

    @Override
    public final void initListener() {
        HeaderBinder.bindHeader(((SignatureBinding) getBinding()).tacHeader, this);
        ((SignatureBinding) getBinding()).editText.addTextChangedListener(new CommentWatcherAdapter(this, (byte) 9));
        TacHeader tacHeader = ((SignatureBinding) getBinding()).tacHeader;
        // The save text is shown from code; the header's XML attributes are not applied.
        tacHeader.setRightText(getString(R.string.personal_save));
        tacHeader.setRightTextVisible(true);
        // Tag 13 separates this save action from the nickname screen's tag 12 within the same
        // ClickHandler class.
        ClickHandler clickHandler = new ClickHandler(this, (byte) 13);
        AppCommonUtils.setScaleClickListener((TextView) tacHeader.views.rightText, 0.9f, clickHandler);
    }

    /**
     * Nothing is loaded here; all setup happens in initView and initListener.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {

    }
}
