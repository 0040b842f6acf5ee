// Stand-in for the chat UI kit (com.hyphenate.easeui): one message in the chat list, built in code: the
// time, the avatar, the bubble with the content the subclass puts in, and the send status (progress,
// resend icon, sent mark). Own messages sit on the right. Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatUIKitClient;
import com.hyphenate.easeui.common.extensions.ChatMessageKt;
import com.hyphenate.easeui.model.ChatUIKitProfile;
import com.hyphenate.easeui.widget.ChatUIKitImageView;

public abstract class ChatUIKitRow extends LinearLayout {
    /** Clicks on the parts of a row. */
    public interface OnRowClickListener {
        boolean onBubbleClick(EMMessage message);

        boolean onBubbleLongClick(View view, EMMessage message);

        void onUserAvatarClick(String userId);

        void onResendClick(EMMessage message);
    }

    protected final boolean isSender;
    protected EMMessage message;
    protected int position;
    protected OnRowClickListener listener;
    protected boolean selectMode;

    private final TextView timeView;
    private final ChatUIKitImageView avatarView;
    private final TextView nameView;
    private final FrameLayout bubble;
    private final ProgressBar progressBar;
    private final ImageView resendView;
    private final TextView ackView;
    private final RadioButton selectView;
    private final LinearLayout userInfoLayout;

    public ChatUIKitRow(Context context, boolean isSender) {
        super(context);
        this.isSender = isSender;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(8);
        setPadding(pad, pad / 2, pad, pad / 2);
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        addView(timeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        line.setGravity(isSender ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
        selectView = new RadioButton(context);
        selectView.setVisibility(GONE);
        avatarView = new ChatUIKitImageView(context);
        userInfoLayout = new LinearLayout(context);
        userInfoLayout.setOrientation(VERTICAL);
        nameView = new TextView(context);
        bubble = new FrameLayout(context);
        bubble.setPadding(pad, pad, pad, pad);
        userInfoLayout.addView(nameView);
        userInfoLayout.addView(bubble);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        resendView = new ImageView(context);
        resendView.setImageResource(android.R.drawable.stat_notify_error);
        resendView.setVisibility(GONE);
        ackView = new TextView(context);
        ackView.setVisibility(GONE);
        LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));
        line.addView(selectView);
        if (isSender) {
            line.addView(progressBar, new LayoutParams(dp(20), dp(20)));
            line.addView(resendView);
            line.addView(ackView);
            line.addView(userInfoLayout);
            line.addView(avatarView, avatarParams);
            nameView.setVisibility(GONE);
        } else {
            line.addView(avatarView, avatarParams);
            line.addView(userInfoLayout);
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onInflateView(bubble);

        bubble.setOnClickListener(v -> g(this, v));
        bubble.setOnLongClickListener(v -> i(this, v));
        avatarView.setOnClickListener(v -> l(this, v));
        avatarView.setOnLongClickListener(v -> o(this, v));
        resendView.setOnClickListener(v -> m(this, v));
        selectView.setOnClickListener(v -> q(selectView, this, v));
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Adds the content views of the message type to the bubble. */
    protected abstract void onInflateView(FrameLayout bubble);

    /** Shows the message's content. */
    protected abstract void onSetUpView();

    public EMMessage getMessage() {
        return message;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectView.setVisibility(selectMode ? VISIBLE : GONE);
    }

    /** Shows the message; the time only when it is the first one or far from the previous. */
    public void setUpView(EMMessage message, int position, EMMessage previous) {
        this.message = message;
        this.position = position;
        boolean showTime = previous == null || message.getMsgTime() - previous.getMsgTime() > 5 * 60 * 1000L;
        timeView.setText(ChatMessageKt.getTimestamp(message.getMsgTime()));
        timeView.setVisibility(showTime ? VISIBLE : GONE);
        ChatUIKitProfile profile = ChatUIKitClient.getUserProfile(message.getFrom());
        nameView.setText(profile != null ? profile.getNotEmptyName() : message.getFrom());
        onSetUpView();
        onUpdateStatus();
    }

    /** Shows the send status: progress while sending, the resend icon after a failure. */
    public void onUpdateStatus() {
        if (message == null || !isSender) return;
        EMMessage.Status status = message.status();
        progressBar.setVisibility(status == EMMessage.Status.INPROGRESS || status == EMMessage.Status.CREATE ? VISIBLE : GONE);
        resendView.setVisibility(status == EMMessage.Status.FAIL ? VISIBLE : GONE);
        ackView.setVisibility(status == EMMessage.Status.SUCCESS ? VISIBLE : GONE);
    }

    // Accessors of the row's parts.
    public static ChatUIKitImageView a(ChatUIKitRow row) {
        return row.avatarView;
    }

    public static TextView b(ChatUIKitRow row) {
        return row.nameView;
    }

    public static TextView c(ChatUIKitRow row) {
        return row.timeView;
    }

    public static FrameLayout d(ChatUIKitRow row) {
        return row.bubble;
    }

    public static ProgressBar e(ChatUIKitRow row) {
        return row.progressBar;
    }

    public static ImageView f(ChatUIKitRow row) {
        return row.resendView;
    }

    public static TextView h(ChatUIKitRow row) {
        return row.ackView;
    }

    /** Delivery mark; the IM stand-in has no delivery receipts, so it is the same as the ack mark. */
    public static TextView j(ChatUIKitRow row) {
        return row.ackView;
    }

    public static RadioButton k(ChatUIKitRow row) {
        return row.selectView;
    }

    public static LinearLayout n(ChatUIKitRow row) {
        return row.userInfoLayout;
    }

    /** Reaction, thread, quote and bottom parts: rows here have none of them. */
    public static View p(ChatUIKitRow row) {
        return null;
    }

    public static View r(ChatUIKitRow row) {
        return null;
    }

    public static View s(ChatUIKitRow row) {
        return null;
    }

    public static View t(ChatUIKitRow row) {
        return null;
    }

    /** Bubble click. */
    public static void g(ChatUIKitRow row, View view) {
        if (row.selectMode) {
            row.selectView.setChecked(!row.selectView.isChecked());
        } else if (row.listener != null && row.message != null) {
            row.listener.onBubbleClick(row.message);
        }
    }

    /** Bubble long press. */
    public static boolean i(ChatUIKitRow row, View view) {
        return !row.selectMode && row.listener != null && row.message != null && row.listener.onBubbleLongClick(view, row.message);
    }

    /** Avatar click: own avatar or the other party's. */
    public static void l(ChatUIKitRow row, View view) {
        if (row.listener != null && row.message != null) {
            row.listener.onUserAvatarClick(row.message.getFrom());
        }
    }

    /** Resend icon click. */
    public static void m(ChatUIKitRow row, View view) {
        if (row.listener != null && row.message != null) {
            row.listener.onResendClick(row.message);
        }
    }

    /** Avatar long press: nothing to offer. */
    public static boolean o(ChatUIKitRow row, View view) {
        return false;
    }

    /** Select mark click in multi-select mode (the radio button keeps its own checked state). */
    public static void q(RadioButton radioButton, ChatUIKitRow row, View view) {
        row.selectView.setChecked(radioButton.isChecked());
    }
}
