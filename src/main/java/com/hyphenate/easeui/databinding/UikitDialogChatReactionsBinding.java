/*
 * Binds the uikit_dialog_chat_reactions layout, whose one required child is the reaction list.
 * inflate creates the tree and calls bind. bind either wraps the LinearLayout root and that list
 * or reports the list's ID as missing.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitDialogChatReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReactionList;

  private UikitDialogChatReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvReactionList) {
    this.rootView = rootView;
    this.rvReactionList = rvReactionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogChatReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogChatReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uikit_dialog_chat_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogChatReactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; a null result jumps straight to the failure path with this ID.
      id = R.id.rv_reaction_list;
      RecyclerView rvReactionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReactionList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new UikitDialogChatReactionsBinding((LinearLayout) rootView, rvReactionList);
    }
    // The resource name is looked up only on failure, to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
