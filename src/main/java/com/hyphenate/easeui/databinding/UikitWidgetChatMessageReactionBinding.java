/*
 * Inflates the message reaction layout and holds its root LinearLayout, a ChatUIKitFlowLayout and
 * an AppCompatImageView found under it. bind resolves both by id, flow_reaction_list first, and
 * throws a NullPointerException with the resource name of the first id it cannot find. Both
 * inflate overloads finish by calling bind.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitFlowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitWidgetChatMessageReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatUIKitFlowLayout flowReactionList;

  @NonNull
  public final AppCompatImageView ivIcon;

  private UikitWidgetChatMessageReactionBinding(@NonNull LinearLayout rootView,
      @NonNull ChatUIKitFlowLayout flowReactionList, @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.flowReactionList = flowReactionList;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitWidgetChatMessageReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitWidgetChatMessageReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater. The parent only supplies
    // layout params unless attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.uikit_widget_chat_message_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitWidgetChatMessageReactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow_reaction_list;
      ChatUIKitFlowLayout flowReactionList = (ChatUIKitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowReactionList == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the throw below reports this id only when
      // flow_reaction_list was already found.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; another type throws ClassCastException.
      return new UikitWidgetChatMessageReactionBinding((LinearLayout) rootView, flowReactionList,
          ivIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
