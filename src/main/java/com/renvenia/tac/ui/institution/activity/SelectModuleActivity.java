/*
 * Shows a two-column grid of the modules passed in the starting Intent and marks the one whose ID
 * came with them. initView builds the grid and a ModuleAdapter with no selection (-1). initData
 * reads the "moduleList" and "moduleId" extras, fills the adapter and sets the selection, and
 * initListener attaches an empty-view factory. Both of these touch the adapter only if initView
 * has already created it.
 */
package com.renvenia.tac.ui.institution.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import java.util.ArrayList;

import unnamed.ActivitySelectModuleBinding;
import unnamed.BaseActivity;
import unnamed.BaseLoadMoreAdapter;
import unnamed.CommonUtils;
import unnamed.GeneralUtils;
import unnamed.HeaderBinder;
import unnamed.InsetHeightListener;
import unnamed.ModuleAdapter;
import unnamed.MultiDispatchCallback;
import unnamed.ParcelableExtras;
import unnamed.SpaceItemDecoration;
import androidx.viewbinding.ViewBinding;

/**
 *
 * 选择模块界面
 *
 */
public final class SelectModuleActivity extends BaseActivity {

    public ArrayList moduleList;
    public ModuleAdapter adapter;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View viewA = layoutInflater.inflate(R.layout.activity_select_module, null, false);
        int i = R.id.recyclerView;
        // i is set before each lookup, so the failure message names the missing ID.
        RecyclerView recyclerView = (RecyclerView) GeneralUtils.findDescendantView(R.id.recyclerView, viewA);
        if (recyclerView != null) {
            i = R.id.tacHeader;
            TacHeader tacHeader = (TacHeader) GeneralUtils.findDescendantView(R.id.tacHeader, viewA);
            if (tacHeader != null) {
                return new ActivitySelectModuleBinding((LinearLayout) viewA, recyclerView, tacHeader);
            }
        }
        // Reached when either view is absent; if this call returns, the method returns null.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(viewA.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initListener() {
        HeaderBinder.bindHeader(((ActivitySelectModuleBinding) getBinding()).tacHeader, this);
        ModuleAdapter modulesAdapterA = this.adapter;
        if (modulesAdapterA != null){
            // Attached only when initView has already created the adapter; otherwise no factory is
            // set.
            modulesAdapterA.emptyViewHolderFactory = new MultiDispatchCallback(this, (byte) 23);
        }
    }

    @Override
    public final void initView() {
        ((ActivitySelectModuleBinding) getBinding()).recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ((ActivitySelectModuleBinding) getBinding()).recyclerView.addItemDecoration(new SpaceItemDecoration(2, (int) CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1), (byte) 0));
        // Starts at -1, the same value initData falls back to when no "moduleId" extra is given.
        ModuleAdapter modulesAdapterA = new ModuleAdapter();
        modulesAdapterA.selectedModuleId = -1;
        this.adapter = modulesAdapterA;
        ((ActivitySelectModuleBinding) getBinding()).recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void initData(Bundle bundle) {
        Intent intentA = getIntent();
        // getClass throws NullPointerException on a null Intent, so reading the extras stops here.
        intentA.getClass();

        // 按系统版本读取模块列表
        ArrayList parcelableExtra = Build.VERSION.SDK_INT >= 33 ? ParcelableExtras.getModuleList(intentA) : intentA.getParcelableArrayListExtra("moduleList");
        // Gives -1 when the extra is absent.
        int intExtra = getIntent().getIntExtra("moduleId", -1);
        this.moduleList = parcelableExtra;
        ArrayList objectA = this.moduleList;
        // A missing list leaves the adapter's items untouched, but the selection below is still
        // applied.
        if (objectA != null) {
            BaseLoadMoreAdapter loadMoreAdapter = this.adapter;
            if (loadMoreAdapter != null) {
                loadMoreAdapter.setItems(objectA);
            }
        }
        ModuleAdapter moduleAdapterA = this.adapter;
        if (moduleAdapterA != null) {
            moduleAdapterA.selectedModuleId = intExtra;
            // Rebinds every item, so visible rows are redrawn with the new selectedModuleId.
            moduleAdapterA.notifyDataSetChanged();
        }
    }
}
