/*
 * Binds the uikit_dialog_menu layout, exposing its cancel text view, top LinearLayout, divider and
 * recycler view. inflate builds the tree and hands the root to bind. bind finds the four children
 * in order and constructs the binding. If a lookup fails, bind reports the first ID that was not
 * found.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitDialogMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llMenuTop;

  @NonNull
  public final View menuDivider;

  @NonNull
  public final RecyclerView rvDialogList;

  private UikitDialogMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout llMenuTop, @NonNull View menuDivider,
      @NonNull RecyclerView rvDialogList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llMenuTop = llMenuTop;
    this.menuDivider = menuDivider;
    this.rvDialogList = rvDialogList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params unless attachToParent is true, in which case it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.uikit_dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogMenuBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every search, a break reports the first absent child; if
    // btn_cancel and ll_menu_top are found but menu_divider is not, the message names
    // menu_divider.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_menu_top;
      LinearLayout llMenuTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMenuTop == null) {
        break missingId;
      }

      id = R.id.menu_divider;
      // No cast is applied, so the divider may be a view of any type; only its presence is
      // required.
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      id = R.id.rv_dialog_list;
      RecyclerView rvDialogList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDialogList == null) {
        break missingId;
      }

      return new UikitDialogMenuBinding((LinearLayout) rootView, btnCancel, llMenuTop, menuDivider,
          rvDialogList);
    }
    // Builds the message from the ID's resource name and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
