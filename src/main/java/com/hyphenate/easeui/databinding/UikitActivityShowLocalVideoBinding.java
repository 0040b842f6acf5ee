/*
 * Binds the local-video layout: inflate builds the tree from
 * R.layout.uikit_activity_show_local_video and passes its root to bind. bind finds the single
 * video player view by id and pairs it with the RelativeLayout root. If the player is absent,
 * binding ends with a NullPointerException that names its id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.common.player.UIKitVideoPlayer;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityShowLocalVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UIKitVideoPlayer evpPlayer;

  private UikitActivityShowLocalVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull UIKitVideoPlayer evpPlayer) {
    this.rootView = rootView;
    this.evpPlayer = evpPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitActivityShowLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitActivityShowLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params, and attaching waits for the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.uikit_activity_show_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitActivityShowLocalVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evp_player;
      UIKitVideoPlayer evpPlayer = (UIKitVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (evpPlayer == null) {
        break missingId;
      }

      return new UikitActivityShowLocalVideoBinding((RelativeLayout) rootView, evpPlayer);
    }
    // Only the player id can reach here, and it is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
