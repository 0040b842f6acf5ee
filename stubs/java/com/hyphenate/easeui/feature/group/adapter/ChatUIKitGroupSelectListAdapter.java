// Stand-in for the chat UI kit (com.hyphenate.easeui): the list to pick group members; tapping a row
// toggles the user in the selection. Own code.
package com.hyphenate.easeui.feature.group.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.model.ChatUIKitUser;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitGroupSelectListAdapter {
    final List<String> selected = new ArrayList<>();

    public List<String> getSelected() {
        return selected;
    }

    public static class GroupSelectListViewHolder extends RecyclerView.ViewHolder {
        private final ChatUIKitGroupSelectListAdapter adapter;

        public GroupSelectListViewHolder(@NonNull View itemView, ChatUIKitGroupSelectListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        /** Row click: toggles the user (the row's binding is not needed for that). */
        public static void a(GroupSelectListViewHolder holder, ChatUIKitUser user, Object binding, ChatUIKitUser selectedUser, View view) {
            ChatUIKitUser target = selectedUser != null ? selectedUser : user;
            if (target == null || holder.adapter == null) return;
            List<String> selected = holder.adapter.selected;
            if (!selected.remove(target.getUserId())) selected.add(target.getUserId());
            view.setSelected(selected.contains(target.getUserId()));
        }
    }
}
