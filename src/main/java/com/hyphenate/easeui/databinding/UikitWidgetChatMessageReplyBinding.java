/*
 * Inflates the reply quote layout under a ConstraintLayout root and binds seven child views: three
 * ImageViews, three TextViews and a ChatUIKitImageView. bind checks them one by one in the order
 * of their field names and throws a NullPointerException naming the first id that is absent, so a
 * returned binding never holds a null view. The inflate overloads only create the root view and
 * then call bind.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitWidgetChatMessageReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelSelect;

  @NonNull
  public final TextView quoteContent;

  @NonNull
  public final ImageView quoteIcon;

  @NonNull
  public final ChatUIKitImageView quoteImage;

  @NonNull
  public final TextView quoteName;

  @NonNull
  public final TextView quoteReplyTo;

  @NonNull
  public final ImageView quoteVideoIcon;

  private UikitWidgetChatMessageReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelSelect, @NonNull TextView quoteContent,
      @NonNull ImageView quoteIcon, @NonNull ChatUIKitImageView quoteImage,
      @NonNull TextView quoteName, @NonNull TextView quoteReplyTo,
      @NonNull ImageView quoteVideoIcon) {
    this.rootView = rootView;
    this.cancelSelect = cancelSelect;
    this.quoteContent = quoteContent;
    this.quoteIcon = quoteIcon;
    this.quoteImage = quoteImage;
    this.quoteName = quoteName;
    this.quoteReplyTo = quoteReplyTo;
    this.quoteVideoIcon = quoteVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitWidgetChatMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitWidgetChatMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params. The manual addView below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.uikit_widget_chat_message_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitWidgetChatMessageReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the single throw, which reads id. Since id is
    // set just before each search, the message names exactly the view that was missing, for
    // example quote_name when the first four were found.
    missingId: {
      id = R.id.cancel_select;
      ImageView cancelSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelSelect == null) {
        break missingId;
      }

      id = R.id.quote_content;
      TextView quoteContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.quote_icon;
      ImageView quoteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = R.id.quote_image;
      ChatUIKitImageView quoteImage = (ChatUIKitImageView) ViewBindings.findChildViewById(rootView, id);
      if (quoteImage == null) {
        break missingId;
      }

      id = R.id.quote_name;
      TextView quoteName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quoteName == null) {
        break missingId;
      }

      id = R.id.quote_reply_to;
      TextView quoteReplyTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyTo == null) {
        break missingId;
      }

      id = R.id.quote_video_icon;
      ImageView quoteVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quoteVideoIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed. A missing child
      // is therefore reported before a wrong root type would raise ClassCastException.
      return new UikitWidgetChatMessageReplyBinding((ConstraintLayout) rootView, cancelSelect,
          quoteContent, quoteIcon, quoteImage, quoteName, quoteReplyTo, quoteVideoIcon);
    }
    // getResourceName gives the full resource name of the id, in package:type/entry form, which is
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
