/*
 * Lets the user pick one system from a fixed list and confirm the choice. initView creates a
 * SystemListAdapter with no row selected and attaches it to the RecyclerView. initData then
 * obtains UserViewModel and fills the adapter with seven system codes, which happens only if
 * initView has already created the adapter. The header is bound through HeaderBinder, and
 * confirm-button clicks go through setScaleClickListener to a ViewClickDispatcher.
 */
package com.renvenia.tac.ui.student.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import unnamed.AppCommonUtils;
import unnamed.ThrowHelper;
import unnamed.BaseActivity;
import unnamed.ClassKeyProvider;
import unnamed.CollectionUtils;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ThrowHelper;
import unnamed.HeaderBinder;
import unnamed.KClassImpl;
import unnamed.ModifySystemBinding;
import unnamed.MultiDispatchCallback;
import unnamed.SystemListAdapter;
import unnamed.UserViewModel;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewClickDispatcher;
import unnamed.ViewFinder;
import unnamed.ViewModelDefaults;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class ModifySystemActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public UserViewModel viewModel;
    public SystemListAdapter adapter;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        // The root is cast to LinearLayout for the binding, so the layout's top element must be
        // one.
        View view = inflater.inflate(R.layout.activity_modify_system, null, false);
        // Lookups run confirm button, list, then header. missingId is updated before each lookup,
        // so the error message names the first view not found.
        int missingId = R.id.btnConfirm;
        Button confirmButton = (Button) ViewFinder.findChildViewById(R.id.btnConfirm, view);
        if (confirmButton != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
            if (recyclerView != null) {
                missingId = R.id.tacHeader;
                TacHeader tacHeader = (TacHeader) ViewFinder.findChildViewById(R.id.tacHeader, view);
                if (tacHeader != null) {
                    return new ModifySystemBinding((LinearLayout) view, confirmButton, recyclerView, tacHeader);
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initListener() {
        HeaderBinder.bind(((ModifySystemBinding) getBinding()).tacHeader, this);
        AppCommonUtils.setScaleClickListener(((ModifySystemBinding) getBinding()).confirmButton, 0.98f, new ViewClickDispatcher(this, (byte) 29));
    }

    @Override
    public final void initView() {
        SystemListAdapter systemListAdapter = new SystemListAdapter();
        // 初始不选中任何体系
        systemListAdapter.selectedIndex = -1;
        // Set before the adapter is given to the RecyclerView, together with the -1 selection.
        systemListAdapter.emptyViewHolderFactory = new MultiDispatchCallback(this, (byte) 12);
        adapter = systemListAdapter;

        ((ModifySystemBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ModifySystemBinding) getBinding()).recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Resolves UserViewModel the way ViewModelProvider.get does, from this activity's store
        // with the default factory and creation extras. Because the key is the DefaultKey prefix
        // plus the qualified class name, any other default lookup of UserViewModel in this
        // activity gets the same instance.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = ViewModelDefaults.getDefaultFactory(this);
        CreationExtras extras = ViewModelDefaults.getDefaultCreationExtras(this);
        ModelProvider provider = new ModelProvider(viewModelStore, factory, extras);
        KClassImpl modelClass = ClassKeyProvider.of(UserViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be formed and the
        // illegal-argument helper is called instead.
        if (qualifiedName != null) {
            this.viewModel = (UserViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            SystemListAdapter systemListAdapter = adapter;
            if (systemListAdapter != null) {
                // The array order is the display order, so adapter positions 0 to 6 map to IGCSE
                // through AS. If adapter is still null, no items are set.
                systemListAdapter.setItems(CollectionUtils.asList(new String[]{"IGCSE", "ALEVEL", "IB", "OLEVEL", "SQA", "AP", "AS"}));
            }
            return;
        }
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }
}
