/*
 * Binds the uikit_dialog_message_reactions layout, exposing its TabLayout and ViewPager2 as typed
 * fields. inflate builds the tree and hands the root to bind. bind requires both children and a
 * LinearLayout root, and reports the first missing ID otherwise.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitDialogMessageReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlReactions;

  @NonNull
  public final ViewPager2 vpReactions;

  private UikitDialogMessageReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlReactions, @NonNull ViewPager2 vpReactions) {
    this.rootView = rootView;
    this.tlReactions = tlReactions;
    this.vpReactions = vpReactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogMessageReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogMessageReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so it must not be null in that
    // case.
    View root = inflater.inflate(R.layout.uikit_dialog_message_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogMessageReactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if both views are absent the message names tl_reactions; id is
      // reassigned only after this lookup succeeds.
      id = R.id.tl_reactions;
      TabLayout tlReactions = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlReactions == null) {
        break missingId;
      }

      id = R.id.vp_reactions;
      ViewPager2 vpReactions = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpReactions == null) {
        break missingId;
      }

      return new UikitDialogMessageReactionsBinding((LinearLayout) rootView, tlReactions,
          vpReactions);
    }
    // The resource name of the failed ID goes into the exception's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
