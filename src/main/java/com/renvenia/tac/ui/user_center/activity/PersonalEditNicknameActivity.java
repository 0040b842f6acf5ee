/*
 * Edits a nickname. initView prefills and focuses the input from the "nickName" extra, keeping it
 * in the nickname field. initListener binds the header, attaches a text watcher tagged 8 and turns
 * the header's right text into a save action handled by a ClickHandler tagged 12.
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
import unnamed.NicknameBinding;
import unnamed.UserViewModel;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public final class PersonalEditNicknameActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public UserViewModel viewModel;

    /**
     * Holds the starting nickname; initView turns a missing extra into an empty string, so it is
     * never null.
     */
    public String nickname = "";

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_personal_edit_nickname, null, false);
        // missingId is moved forward before each lookup, so the error names whichever view was
        // absent first, edtNickname before tacHeader.
        int missingId = R.id.edtNickname;
        EditText edtNickname = (EditText) ViewFinder.find(R.id.edtNickname, view);
        if (edtNickname != null) {
            missingId = R.id.tacHeader;
            TacHeader tacHeader = (TacHeader) ViewFinder.find(R.id.tacHeader, view);
            if (tacHeader != null) {
                return new NicknameBinding((LinearLayout) view, edtNickname, tacHeader);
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
            // The key "nickName" has a capital N and must match the sender exactly; an absent
            // extra gives "".
            nickname=intent.getStringExtra("nickName")!=null ? intent.getStringExtra("nickName") : "";

            ((NicknameBinding) getBinding()).edtNickname.setText(Editable.Factory.getInstance()
                    .newEditable(nickname));
            ((NicknameBinding) getBinding()).edtNickname.requestFocus();
        }
    }

    @Override
    public final void initListener() {
        HeaderBinder.bindHeader(((NicknameBinding) getBinding()).tacHeader, this);
        ((NicknameBinding) getBinding()).edtNickname.addTextChangedListener(new CommentWatcherAdapter(this, (byte) 8));
        TacHeader tacHeader = ((NicknameBinding) getBinding()).tacHeader;
        // The save text is shown from code; the header's XML attributes are not applied.
        tacHeader.setRightText(getString(R.string.personal_save));
        tacHeader.setRightTextVisible(true);
        // Tag 12 separates this save action from the signature screen's tag 13 within the same
        // ClickHandler class.
        ClickHandler clickHandler = new ClickHandler(this, (byte) 12);
        AppCommonUtils.setScaleClickListener((TextView) tacHeader.views.rightText, 0.9f, clickHandler);
    }

    /**
     * Nothing is loaded here; all setup happens in initView and initListener.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {

    }
}
