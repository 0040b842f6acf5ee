/*
 * Wraps the views of the uikit_chat_voice_recorder layout in one object, so callers reach the
 * delete and send buttons, the record button, three text views and the wave view through typed
 * fields instead of repeated lookups. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up each required child by ID, stops at the first one it cannot find,
 * and otherwise passes them all to the private constructor. getRoot returns the FrameLayout that
 * holds the whole tree.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitWaveView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitChatVoiceRecorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibActionVoiceDelete;

  @NonNull
  public final ImageButton ibActionVoiceSend;

  @NonNull
  public final ImageButton layoutActionVoiceRecord;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvVoiceRemainTip;

  @NonNull
  public final TextView tvVoiceTip;

  @NonNull
  public final ChatUIKitWaveView voiceWave;

  /**
   * Private, so every instance comes from bind, and only after all seven children have been found.
   */
  private UikitChatVoiceRecorderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton ibActionVoiceDelete, @NonNull ImageButton ibActionVoiceSend,
      @NonNull ImageButton layoutActionVoiceRecord, @NonNull TextView tvVoiceLength,
      @NonNull TextView tvVoiceRemainTip, @NonNull TextView tvVoiceTip,
      @NonNull ChatUIKitWaveView voiceWave) {
    this.rootView = rootView;
    this.ibActionVoiceDelete = ibActionVoiceDelete;
    this.ibActionVoiceSend = ibActionVoiceSend;
    this.layoutActionVoiceRecord = layoutActionVoiceRecord;
    this.tvVoiceLength = tvVoiceLength;
    this.tvVoiceRemainTip = tvVoiceRemainTip;
    this.tvVoiceTip = tvVoiceTip;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitChatVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitChatVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent for the root's layout
    // params, while adding stays under this method's control; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.uikit_chat_voice_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitChatVoiceRecorderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before testing the result, so a break leaves id at the
    // first missing view. For example, if the delete button is found but ib_action_voice_send is
    // not, id holds R.id.ib_action_voice_send and the message names that resource.
    missingId: {
      id = R.id.ib_action_voice_delete;
      ImageButton ibActionVoiceDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibActionVoiceDelete == null) {
        break missingId;
      }

      id = R.id.ib_action_voice_send;
      ImageButton ibActionVoiceSend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibActionVoiceSend == null) {
        break missingId;
      }

      id = R.id.layout_action_voice_record;
      ImageButton layoutActionVoiceRecord = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (layoutActionVoiceRecord == null) {
        break missingId;
      }

      id = R.id.tv_voice_length;
      TextView tvVoiceLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.tv_voice_remain_tip;
      TextView tvVoiceRemainTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRemainTip == null) {
        break missingId;
      }

      id = R.id.tv_voice_tip;
      TextView tvVoiceTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTip == null) {
        break missingId;
      }

      id = R.id.voice_wave;
      ChatUIKitWaveView voiceWave = (ChatUIKitWaveView) ViewBindings.findChildViewById(rootView, id);
      if (voiceWave == null) {
        break missingId;
      }

      return new UikitChatVoiceRecorderBinding((FrameLayout) rootView, ibActionVoiceDelete,
          ibActionVoiceSend, layoutActionVoiceRecord, tvVoiceLength, tvVoiceRemainTip, tvVoiceTip,
          voiceWave);
    }
    // Turns the numeric ID into its resource name and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
