/*
 * Sends a long click to one of three handlers chosen by kind, with first, second and third holding
 * that handler's arguments. Kind 0 passes a text view, chat row and message to ChatUIKitRowText.u.
 * Kind 1 opens a comment control dialog for a PostComment, and any other kind opens a bottom menu
 * for deleting a ScheduleDate. Kinds other than 0 always consume the event, even when their
 * adapter or listener is missing and nothing is shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.CommentUser;
import com.renvenia.tac.model.bean.post.PostComment;
import com.renvenia.tac.model.bean.study.ScheduleDate;
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowText;

import java.util.Objects;

public final class LongClickHandler implements View.OnLongClickListener {
    public final byte kind;
    /**
     * The runtime types of these fields must match kind. A mismatch fails with ClassCastException
     * at the casts in onLongClick.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public LongClickHandler(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns whatever ChatUIKitRowText.u returns, so that call decides whether
                // the long click is consumed.
                return ChatUIKitRowText.u((TextView) this.first, (ChatUIKitRowText) this.second, (EMMessage) this.third, v);
            case 1:
                androidx.recyclerview.widget.RecyclerView.Adapter bindingAdapter = (androidx.recyclerview.widget.RecyclerView.Adapter) this.first;
                RecyclerView.ViewHolder holder = (CommentViewHolder) this.second;
                PostComment item = (PostComment) this.third;
                // Nothing is shown unless the binding adapter is a PostDetailCommentAdapter with a
                // non-null dislikeListener.
                if (bindingAdapter instanceof PostDetailCommentAdapter) {
                    PostDetailCommentAdapter adapter = (PostDetailCommentAdapter) bindingAdapter;
                    ClickListener2 onItemLongClickListener = adapter.dislikeListener;
                    if (onItemLongClickListener != null) {
                        holder.getBindingAdapterPosition();
                        // The adapter's commentCount is the value passed as the dialog's replyTo
                        // argument.
                        int selectedReplyCommentId = adapter.commentCount;
                        int id = item.getId();
                        String content = item.getContent();
                        CommentUser user = item.getUser();
                        // A missing user, or a user without an id, leaves replyToUid as an empty
                        // string rather than null.
                        String userId = "";
                        String uid;
                        if (user != null && (uid = user.getUser_id()) != null) {
                            userId = uid;
                        }
                        CommentDialogFragment fragment = new CommentDialogFragment();
                        Bundle args = new Bundle();
                        args.putInt("commentId", id);
                        args.putString("commentContent", content);
                        args.putInt("replyTo", selectedReplyCommentId);
                        args.putString("replyToUid", userId);
                        fragment.setArguments(args);
                        // The dialog is shown in the child fragment manager of the listener's
                        // fragment, under the tag PostCommentControlDialog.
                        fragment.show(onItemLongClickListener.fragment.getChildFragmentManager(), "PostCommentControlDialog");
                    }
                }
                return true;
            default:
                RecyclerView.Adapter bindingAdapter2 = (RecyclerView.Adapter) this.first;
                RecyclerView.ViewHolder holder2 = (ScheduleViewHolder) this.second;
                ScheduleDate item2 = (ScheduleDate) this.third;
                // This is the same gate as kind 1, using ScheduleAdapter and its click listener.
                // The listener's target must be a ScheduleMineActivity, or the cast below throws.
                if (bindingAdapter2 instanceof ScheduleAdapter) {
                    ScheduleAdapter adapter2 = (ScheduleAdapter) bindingAdapter2;
                    AppApiRepository onItemLongClickListener2 = adapter2.getClickListener();
                    if (onItemLongClickListener2 != null) {
                        holder2.getBindingAdapterPosition();
                        Object target = onItemLongClickListener2.target;
                        // A null item passes a null schedule id on to the delete click handler.
                        String id2 = item2 != null ? item2.getId() : null;
                        int i = ScheduleMineActivity.DEFAULT_INT;
                        ScheduleMineActivity activity = (ScheduleMineActivity) target;
                        BottomMenuDialog stuBottomMenuDialog = new BottomMenuDialog(activity, R.style.BaseDialogTheme);
                        Window window = stuBottomMenuDialog.getWindow();
                        // Throws NullPointerException if the dialog has no window, before any
                        // layout is applied.
                        Objects.requireNonNull(window);
                        window.setWindowAnimations(R.style.BottomDialogStyle);
                        stuBottomMenuDialog.setContentView(R.layout.lib_alert_dialog_bottom);
                        // The dialog's width is set to DisplayUtils.getMinScreenSize of the
                        // activity.
                        int widthDialog = DisplayUtils.getMinScreenSize(activity);
                        if (stuBottomMenuDialog.getWindow() != null) {
                            WindowManager.LayoutParams getWindowParams = stuBottomMenuDialog.getWindow().getAttributes();
                            getWindowParams.width = widthDialog;
                            stuBottomMenuDialog.getWindow().setAttributes(getWindowParams);
                            // 80 is Gravity.BOTTOM, which pins the dialog to the bottom edge of
                            // the screen.
                            stuBottomMenuDialog.getWindow().setGravity(80);
                        }
                        stuBottomMenuDialog.contentLayout = (LinearLayout) stuBottomMenuDialog.findViewById(R.id.ll_alert_dialog_bottom_layout);
                        // The view is inflated without a parent, then becomes the only child of
                        // the dialog's content layout once the existing views are removed.
                        View view = LayoutInflater.from((activity)).inflate(R.layout.dialog_alert_dialog_delete_schedule, null, false);
                        ((LinearLayout) stuBottomMenuDialog.contentLayout).removeAllViews();
                        ((LinearLayout) stuBottomMenuDialog.contentLayout).addView(view);
                        // The report row's click handler receives this text view, the activity,
                        // the dialog and the schedule id, with kind 3 selecting its behaviour.
                        TextView reportText = (TextView) view.findViewById(R.id.tvReport);
                        ((FrameLayout) view.findViewById(R.id.flReport)).setOnClickListener(new MultiTypeClickListener(reportText, activity, stuBottomMenuDialog, id2, (byte) 3));
                        stuBottomMenuDialog.show();
                    }
                }
                return true;
        }
    }
}
