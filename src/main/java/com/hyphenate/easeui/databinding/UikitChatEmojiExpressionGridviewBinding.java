/*
 * Binds the emoji grid panel: inflate builds the tree from
 * R.layout.uikit_chat_emoji_expression_gridview and passes its root to bind. bind finds the delete
 * and send buttons, the RecyclerView grid and the action row by id and keeps them with the
 * ConstraintLayout root. The lookups run in a fixed order, so when several children are absent the
 * error names the first of delete button, send button, grid and action row. The fields are final
 * and set only in the private constructor.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitChatEmojiExpressionGridviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnEmojiDelete;

  @NonNull
  public final AppCompatImageButton btnEmojiSend;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final LinearLayout llAction;

  private UikitChatEmojiExpressionGridviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnEmojiDelete, @NonNull AppCompatImageButton btnEmojiSend,
      @NonNull RecyclerView gridview, @NonNull LinearLayout llAction) {
    this.rootView = rootView;
    this.btnEmojiDelete = btnEmojiDelete;
    this.btnEmojiSend = btnEmojiSend;
    this.gridview = gridview;
    this.llAction = llAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitChatEmojiExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitChatEmojiExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params, and the view joins it only through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uikit_chat_emoji_expression_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitChatEmojiExpressionGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before the search so that, after a break, the message below
      // reports exactly the view that was not found.
      id = R.id.btn_emoji_delete;
      AppCompatImageButton btnEmojiDelete =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiDelete == null) {
        break missingId;
      }

      id = R.id.btn_emoji_send;
      AppCompatImageButton btnEmojiSend =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiSend == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; this happens only after all four lookups succeed.
      return new UikitChatEmojiExpressionGridviewBinding((ConstraintLayout) rootView, btnEmojiDelete,
          btnEmojiSend, gridview, llAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
