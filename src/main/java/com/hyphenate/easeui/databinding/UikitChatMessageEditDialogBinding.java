/*
 * Binds the message edit dialog: inflate builds it from R.layout.uikit_chat_message_edit_dialog
 * and passes the root to bind. bind finds the text field, the done button and the title by id and
 * keeps them with the ConstraintLayout root. The first absent child, checked in the order
 * edt_msg_edit, ib_done, tv_title, ends binding with a NullPointerException that names it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitChatMessageEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtMsgEdit;

  @NonNull
  public final ImageButton ibDone;

  @NonNull
  public final AppCompatTextView tvTitle;

  private UikitChatMessageEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtMsgEdit, @NonNull ImageButton ibDone,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.edtMsgEdit = edtMsgEdit;
    this.ibDone = ibDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitChatMessageEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitChatMessageEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflated root, and the root becomes its child only through
    // the addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.uikit_chat_message_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitChatMessageEditDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing each id before its search lets the code after the block report the exact id that
      // came back null; for example, a layout lacking ib_done yields a message with that resource
      // name.
      id = R.id.edt_msg_edit;
      EditText edtMsgEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtMsgEdit == null) {
        break missingId;
      }

      id = R.id.ib_done;
      ImageButton ibDone = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UikitChatMessageEditDialogBinding((ConstraintLayout) rootView, edtMsgEdit, ibDone,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
