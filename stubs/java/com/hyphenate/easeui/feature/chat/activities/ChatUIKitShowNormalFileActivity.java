// Stand-in for the chat UI kit (com.hyphenate.easeui): the download page of a file message (layout
// uikit_activity_show_file). Own code.
package com.hyphenate.easeui.feature.chat.activities;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

import kotlin.Unit;

public class ChatUIKitShowNormalFileActivity extends ChatUIKitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_activity_show_file);
    }

    /** Download progress in percent. */
    public static Object n(ChatUIKitShowNormalFileActivity activity, Integer progress) {
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        if (bar != null) bar.setProgress(progress == null ? 0 : progress);
        return Unit.INSTANCE;
    }

    /** The file is there: the page closes. */
    public static Object p(ChatUIKitShowNormalFileActivity activity, EMMessage message) {
        activity.finish();
        return Unit.INSTANCE;
    }
}
