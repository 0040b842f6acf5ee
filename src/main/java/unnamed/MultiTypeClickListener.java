/*
 * One click listener shared by four unrelated actions: group member selection, message editing,
 * opening a medal detail, and a scaled click animation on the schedule screen. The kind byte picks
 * the action, and the four untyped fields are cast differently for each kind. Their meaning
 * therefore depends entirely on the arguments the listener was built with. Only kind 0 has a typed
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenia.tac.model.bean.medal.MedalItem;
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.common.dialog.ChatUIKitAlertDialog;
import com.hyphenate.easeui.databinding.UikitLayoutGroupMemberSelectItemBinding;
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitMessageEditController;
import com.hyphenate.easeui.feature.group.adapter.ChatUIKitGroupSelectListAdapter;
import com.hyphenate.easeui.model.ChatUIKitUser;

import java.util.List;

public final class MultiTypeClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions runs.
    public final byte kind;
    /**
     * These field names fit kind 0 only; for the other kinds these slots hold the dialog, adapter,
     * text view and other values that onClick casts.
     */
    public final Object viewHolder;
    public final Object user;
    public final Object selectedUser;
    public final Object binding;

    public MultiTypeClickListener(Object viewHolder, Object user, Object selectedUser, Object binding, byte kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.user = user;
        this.selectedUser = selectedUser;
        this.binding = binding;
    }

    /**
     * Argument order differs from the field order (binding before selectedUser), but each is
     * assigned by name, so the fields match the other constructor.
     */
    public MultiTypeClickListener(ChatUIKitGroupSelectListAdapter.GroupSelectListViewHolder viewHolder, ChatUIKitUser user, UikitLayoutGroupMemberSelectItemBinding binding, ChatUIKitUser selectedUser) {
        this.kind = 0;
        this.viewHolder = viewHolder;
        this.user = user;
        this.binding = binding;
        this.selectedUser = selectedUser;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object binding = this.binding;
        Object selectedUser = this.selectedUser;
        Object user = this.user;
        Object viewHolder = this.viewHolder;
        // Any kind other than 0, 1 or 2 takes the default branch. The fields must then hold a
        // TextView, ScheduleMineActivity, the BottomMenuDialog and the entry id, or the casts throw
        // ClassCastException.
        switch (kind) {
            default: {
                TextView textView = (TextView) viewHolder;
                ScheduleMineActivity activity = (ScheduleMineActivity) user;
                BottomMenuDialog menuDialog = (BottomMenuDialog) selectedUser;
                String text = (String) binding;
                AppCommonUtils.animateScaleClick(textView, 0.9f, new MultiTypeAction(activity, menuDialog, text, (byte) 15));
                return;
            }
            // Kind 1 forwards the dialog, edit field, message and controller, plus the clicked
            // view, to the edit controller's static handler a.
            case 1: {
                ChatUIKitMessageEditController.a((ChatUIKitAlertDialog) viewHolder, (EditText) user, (EMMessage) selectedUser,
                        (ChatUIKitMessageEditController) binding, view);
                return;
            }
            // Kind 2 opens a medal detail only when the adapter is a MedalAdapter, the holder
            // still has a position and the adapter has a repository; otherwise the click is
            // ignored.
            case 2: {
                MultiTypeViewHolder multiTypeViewHolder = (MultiTypeViewHolder) user;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = (androidx.recyclerview.widget.RecyclerView.Adapter) viewHolder;
                List list = (List) binding;
                MedalItem medalItem = (MedalItem) selectedUser;
                if (!(adapter instanceof MedalAdapter)) return;
                // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to an
                // adapter position.
                if (multiTypeViewHolder.getBindingAdapterPosition() == -1) return;
                StudyDataRepository studyDataRepository = ((MedalAdapter) adapter).medalHolderFactory;
                if (studyDataRepository == null) {
                    return;
                }
                studyDataRepository.openMedalDetail(medalItem, list, multiTypeViewHolder.getBindingAdapterPosition());
                return;
            }
            // Kind 0 falls out of the switch to the group-select handler, which also receives the
            // clicked view.
            case 0:
        }
        ChatUIKitGroupSelectListAdapter.GroupSelectListViewHolder.a((ChatUIKitGroupSelectListAdapter.GroupSelectListViewHolder) viewHolder, (ChatUIKitUser) user, (UikitLayoutGroupMemberSelectItemBinding) binding, (ChatUIKitUser) selectedUser, view);
    }
}
