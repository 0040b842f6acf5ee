package com.renvenia.tac.ui.user_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import unnamed.AppCommonUtils;
import unnamed.ArgumentErrors;
import unnamed.BaseActivity;
import unnamed.ClassToken;
import unnamed.ClassTokens;
import unnamed.ClickHandler;
import unnamed.CommentWatcherAdapter;
import unnamed.CreationExtras;
import unnamed.HeaderBinder;
import unnamed.NullPointerErrors;
import unnamed.SignatureBinding;
import unnamed.UserViewModel;
import unnamed.ViewBinding2;
import unnamed.ViewFinder;
import unnamed.ViewModelDefaults;
import unnamed.ViewModelFactory2;
import unnamed.ViewModelResolver;
import unnamed.ViewModelStore;

/**
 * Edits the signature. The starting value comes from the "signature" extra, and the header's
 * right-hand text triggers the save action.
 */
public final class PersonalSignatureActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public UserViewModel viewModel;

    public String signature = "";

    @Override
    public final ViewBinding2 getViewBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_personal_edit_signature, null, false);
        int missingId = R.id.editText;
        EditText editText = (EditText) ViewFinder.find(R.id.editText, view);
        if (editText != null) {
            missingId = R.id.tacHeader;
            TacHeader tacHeader = (TacHeader) ViewFinder.find(R.id.tacHeader, view);
            if (tacHeader != null) {
                // The layout root must be a LinearLayout for this cast.
                return new SignatureBinding((LinearLayout) view, editText, tacHeader);
            }
        }
        // Names the first required view that was not found.
        NullPointerErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initView() {
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelFactory2 factory = ViewModelDefaults.getViewModelFactory(this);
        CreationExtras extras = ViewModelDefaults.getCreationExtras(this);
        ViewModelResolver resolver = new ViewModelResolver(viewModelStore, factory, extras);
        ClassToken token = ClassTokens.of(UserViewModel.class);
        String qualifiedName = token.getQualifiedName();
        if (qualifiedName != null) {
            viewModel = (UserViewModel) resolver.get(token, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));


            Intent intent=getIntent();
            // A missing extra becomes an empty string, so the field is never filled with null. The
            // text is set before focus is requested.
            signature=intent.getStringExtra("signature")!=null ? intent.getStringExtra("signature") : "";

            ((SignatureBinding) getBinding()).editText.setText(Editable.Factory.getInstance()
                    .newEditable(signature));
            ((SignatureBinding) getBinding()).editText.requestFocus();
            return;
        }
        ArgumentErrors.raise("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void initListener() {
        // The header is bound before the text watcher and the right-hand click handler are added.
        HeaderBinder.bindHeader(((SignatureBinding) getBinding()).tacHeader, this);
        ((SignatureBinding) getBinding()).editText.addTextChangedListener(new CommentWatcherAdapter(this, (byte) 9));
        TacHeader tacHeader = ((SignatureBinding) getBinding()).tacHeader;
        ClickHandler clickHandler = new ClickHandler(this, (byte) 13);
        // The right-hand header text shrinks to 0.9 scale on press, the same as on the nickname
        // screen.
        AppCommonUtils.setScaleClickListener((TextView) tacHeader.views.tvRight, 0.9f, clickHandler);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }
}
