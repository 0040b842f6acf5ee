/*
 * Binds the message list layout: inflate builds it from R.layout.uikit_chat_message_list and
 * passes the root to bind. bind finds the RecyclerView by id and uses the root, a RefreshLayout,
 * as messagesRefresh, so the root is held twice, as rootView and as messagesRefresh. A missing
 * message_list ends binding with a NullPointerException that names it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.RefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitChatMessageListBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RefreshLayout messagesRefresh;

  private UikitChatMessageListBinding(@NonNull RefreshLayout rootView,
      @NonNull RecyclerView messageList, @NonNull RefreshLayout messagesRefresh) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.messagesRefresh = messagesRefresh;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitChatMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; the root joins it only through addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.uikit_chat_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitChatMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list lookup runs before the root cast, so a layout missing message_list reports the
      // missing id even if its root is not a RefreshLayout.
      id = R.id.message_list;
      RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // The root view itself serves as the refresh layout.
      RefreshLayout messagesRefresh = (RefreshLayout) rootView;

      return new UikitChatMessageListBinding(messagesRefresh, messageList, messagesRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
