/*
 * Binds the uikit_dialog_message_forward layout, exposing a title bar, a TabLayout and a
 * ViewPager2 as typed fields. inflate creates the tree and passes the root to bind. bind looks up
 * the three children by ID in order. It then builds the binding around the LinearLayout root, or
 * reports the first missing ID.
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
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitDialogMessageForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatUIKitTitleBar titleBar;

  @NonNull
  public final TabLayout tlForward;

  @NonNull
  public final ViewPager2 vpForward;

  private UikitDialogMessageForwardBinding(@NonNull LinearLayout rootView,
      @NonNull ChatUIKitTitleBar titleBar, @NonNull TabLayout tlForward,
      @NonNull ViewPager2 vpForward) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tlForward = tlForward;
    this.vpForward = vpForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogMessageForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogMessageForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below only on request, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.uikit_dialog_message_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogMessageForwardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID in id first, so on a break id names the missing view; for
    // example, a missing tl_forward after a found title_bar gives a message naming tl_forward.
    missingId: {
      id = R.id.title_bar;
      ChatUIKitTitleBar titleBar = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tl_forward;
      TabLayout tlForward = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlForward == null) {
        break missingId;
      }

      id = R.id.vp_forward;
      ViewPager2 vpForward = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpForward == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the root must be a LinearLayout for
      // the cast to succeed.
      return new UikitDialogMessageForwardBinding((LinearLayout) rootView, titleBar, tlForward,
          vpForward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
