/*
 * Inflates the chat input menu container layout and keeps typed references to its root
 * LinearLayout and three FrameLayouts found under it by id. The root is also exposed as
 * chatMenuContainer. bind checks the three FrameLayouts in order and throws a NullPointerException
 * naming the first id it cannot find, so a binding object only exists with every field filled.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitWidgetChatInputMenuContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMenuContainer;

  @NonNull
  public final FrameLayout extendMenuContainer;

  @NonNull
  public final FrameLayout primaryMenuContainer;

  @NonNull
  public final FrameLayout topExtendMenuContainer;

  private UikitWidgetChatInputMenuContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMenuContainer, @NonNull FrameLayout extendMenuContainer,
      @NonNull FrameLayout primaryMenuContainer, @NonNull FrameLayout topExtendMenuContainer) {
    this.rootView = rootView;
    this.chatMenuContainer = chatMenuContainer;
    this.extendMenuContainer = extendMenuContainer;
    this.primaryMenuContainer = primaryMenuContainer;
    this.topExtendMenuContainer = topExtendMenuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitWidgetChatInputMenuContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitWidgetChatInputMenuContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent is used only for layout params
    // and the view is added by hand, so attaching with a null parent throws from addView.
    View root = inflater.inflate(R.layout.uikit_widget_chat_input_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitWidgetChatInputMenuContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast straight to LinearLayout, without a lookup and before id is set. A root
      // of another type therefore fails with ClassCastException rather than the missing-view
      // message.
      LinearLayout chatMenuContainer = (LinearLayout) rootView;

      id = R.id.extend_menu_container;
      FrameLayout extendMenuContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (extendMenuContainer == null) {
        break missingId;
      }

      id = R.id.primary_menu_container;
      FrameLayout primaryMenuContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryMenuContainer == null) {
        break missingId;
      }

      // If extend_menu_container and primary_menu_container are present but this id is not, the
      // exception names top_extend_menu_container.
      id = R.id.top_extend_menu_container;
      FrameLayout topExtendMenuContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topExtendMenuContainer == null) {
        break missingId;
      }

      return new UikitWidgetChatInputMenuContainerBinding((LinearLayout) rootView,
          chatMenuContainer, extendMenuContainer, primaryMenuContainer, topExtendMenuContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
