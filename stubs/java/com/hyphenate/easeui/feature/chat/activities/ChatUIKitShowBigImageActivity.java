// Stand-in for the chat UI kit (com.hyphenate.easeui): shows the image of an image message full screen
// (layout uikit_activity_show_big_image). Own code.
package com.hyphenate.easeui.feature.chat.activities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

import java.io.File;

import kotlin.Unit;

public class ChatUIKitShowBigImageActivity extends ChatUIKitBaseActivity {
    public static final String EXTRA_LOCAL_PATH = "localUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_activity_show_big_image);
        String path = getIntent().getStringExtra(EXTRA_LOCAL_PATH);
        showImage(path);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                q(ChatUIKitShowBigImageActivity.this, this);
            }
        });
    }

    void showImage(String path) {
        ImageView image = findViewById(R.id.image);
        if (image != null && path != null && new File(path).exists()) {
            image.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    /** The image of the message is ready: the progress closes and the image shows. */
    public static Object n(ProgressDialog dialog, EMMessage message, ChatUIKitShowBigImageActivity activity) {
        if (dialog != null) dialog.dismiss();
        if (message != null && message.getBody() instanceof EMImageMessageBody) {
            activity.showImage(((EMImageMessageBody) message.getBody()).getLocalUrl());
        }
        return Unit.INSTANCE;
    }

    /** Back: closes the page. */
    public static Object q(ChatUIKitShowBigImageActivity activity, OnBackPressedCallback callback) {
        activity.finish();
        return Unit.INSTANCE;
    }

    /** Download progress in percent. */
    public static Object r(ChatUIKitShowBigImageActivity activity, ProgressDialog dialog, Integer progress) {
        if (dialog != null) dialog.setMessage((progress == null ? 0 : progress) + "%");
        return Unit.INSTANCE;
    }
}
