/*
 * Inflates the emoji panel layout and collects an indicator view, a pager view and a scroll tab
 * bar found under the root LinearLayout, plus the root itself as llFaceContainer. bind looks the
 * three child views up in a fixed order and stops at the first absent one, throwing a
 * NullPointerException whose message carries that id's resource name. The inflate overloads only
 * produce the root view and hand it to bind.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitEmojiScrollTabBar;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitEmojiconIndicatorView;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitEmojiconPagerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitWidgetChatEmojiconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatUIKitEmojiconIndicatorView indicatorView;

  @NonNull
  public final LinearLayout llFaceContainer;

  @NonNull
  public final ChatUIKitEmojiconPagerView pagerView;

  @NonNull
  public final ChatUIKitEmojiScrollTabBar tabBar;

  private UikitWidgetChatEmojiconBinding(@NonNull LinearLayout rootView,
      @NonNull ChatUIKitEmojiconIndicatorView indicatorView,
      @NonNull LinearLayout llFaceContainer, @NonNull ChatUIKitEmojiconPagerView pagerView,
      @NonNull ChatUIKitEmojiScrollTabBar tabBar) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.llFaceContainer = llFaceContainer;
    this.pagerView = pagerView;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitWidgetChatEmojiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitWidgetChatEmojiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding to the parent happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uikit_widget_chat_emojicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitWidgetChatEmojiconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so whichever view is missing first decides the
    // message. With both pager_view and tab_bar absent, the exception names pager_view.
    missingId: {
      id = R.id.indicator_view;
      ChatUIKitEmojiconIndicatorView indicatorView = (ChatUIKitEmojiconIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // llFaceContainer is not searched for. It is the root view itself, so it and getRoot return
      // the same object.
      LinearLayout llFaceContainer = (LinearLayout) rootView;

      id = R.id.pager_view;
      ChatUIKitEmojiconPagerView pagerView = (ChatUIKitEmojiconPagerView) ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      ChatUIKitEmojiScrollTabBar tabBar = (ChatUIKitEmojiScrollTabBar) ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new UikitWidgetChatEmojiconBinding((LinearLayout) rootView, indicatorView,
          llFaceContainer, pagerView, tabBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
