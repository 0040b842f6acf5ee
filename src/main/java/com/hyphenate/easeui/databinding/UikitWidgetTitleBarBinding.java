/*
 * Inflates the title bar layout and binds eight views found under its RelativeLayout root: a
 * RoundImageView, a ChatUIKitImageView, an ImageView, two RelativeLayouts, a MaterialToolbar and
 * two TextViews. The root is also kept again as the public root field. bind looks the ids up in a
 * fixed order and throws a NullPointerException naming the first missing one; both inflate
 * overloads end in bind.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitWidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ChatUIKitImageView ivStatus;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RelativeLayout markLayer;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callers reach this private constructor only through bind, after every argument has been found
   * non-null.
   */
  private UikitWidgetTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull ChatUIKitImageView ivStatus,
      @NonNull ImageView ivTag, @NonNull RelativeLayout markLayer,
      @NonNull RelativeLayout rlIcon, @NonNull RelativeLayout root,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.ivTag = ivTag;
    this.markLayer = markLayer;
    this.rlIcon = rlIcon;
    this.root = root;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but does not attach. Attaching happens
    // below and throws in addView if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.uikit_widget_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitWidgetTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so the throw reports the first missing view. With
    // iv_tag and toolbar both absent, the message names iv_tag.
    missingId: {
      id = R.id.iv_icon;
      // The cast assumes the view with iv_icon is a RoundImageView; a different class there throws
      // ClassCastException.
      RoundImageView ivIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ChatUIKitImageView ivStatus = (ChatUIKitImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.mark_layer;
      RelativeLayout markLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (markLayer == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // root is the root view itself, not a child lookup, so it needs no id and is the same object
      // as rootView and getRoot. A non-RelativeLayout root throws ClassCastException here, after
      // the first five lookups have succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UikitWidgetTitleBarBinding((RelativeLayout) rootView, ivIcon, ivStatus, ivTag,
          markLayer, rlIcon, root, toolbar, tvSubtitle, tvTitle);
    }
    // The message appends the full resource name of the failed id, in package:type/entry form, to
    // a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
