/*
 * Binds the big-image screen layout: inflate builds the tree from
 * R.layout.uikit_activity_show_big_image and passes its root to bind. bind finds the photo view
 * and the progress bar by id and keeps them with the RelativeLayout root in one object whose
 * fields never change. bind can also be called on a tree that was inflated elsewhere.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.photoview.ChatUIKitPhotoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityShowBigImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatUIKitPhotoView image;

  @NonNull
  public final ProgressBar pbLoadLocal;

  private UikitActivityShowBigImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatUIKitPhotoView image, @NonNull ProgressBar pbLoadLocal) {
    this.rootView = rootView;
    this.image = image;
    this.pbLoadLocal = pbLoadLocal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false holds off attaching
    // so that it happens only in the addView below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.uikit_activity_show_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitActivityShowBigImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of the block leaves it naming the missing
    // view; image is checked first, so when both views are absent the message names image.
    missingId: {
      id = R.id.image;
      ChatUIKitPhotoView image = (ChatUIKitPhotoView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pb_load_local;
      ProgressBar pbLoadLocal = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoadLocal == null) {
        break missingId;
      }

      return new UikitActivityShowBigImageBinding((RelativeLayout) rootView, image, pbLoadLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
