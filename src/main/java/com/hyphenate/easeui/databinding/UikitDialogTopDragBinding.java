/*
 * Binds the uikit_dialog_top_drag layout, which has no required children, so the binding holds
 * only its RelativeLayout root. inflate builds the tree and bind wraps its root.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;

public final class UikitDialogTopDragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private UikitDialogTopDragBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogTopDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogTopDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uikit_dialog_top_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogTopDragBinding bind(@NonNull View rootView) {
    // Unlike the ID lookups elsewhere, the only check here is on the root itself; a null root
    // throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top view to be a RelativeLayout.
    return new UikitDialogTopDragBinding((RelativeLayout) rootView);
  }
}
