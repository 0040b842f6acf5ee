// Stand-in for the chat UI kit (com.hyphenate.easeui): the sheet to report a message, one reason to
// pick. Own code.
package com.hyphenate.easeui.feature.chat.report;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

public class ChatUIKitReportSheetDialog extends DialogFragment {
    public static class ReportAdapter {
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final RadioButton radio;

            public ViewHolder(@NonNull View itemView, RadioButton radio) {
                super(itemView);
                this.radio = radio;
            }
        }

        private int selected = -1;

        public int getSelected() {
            return selected;
        }

        /** Click on a reason: it becomes the chosen one. */
        public static void c(int position, ReportAdapter adapter, ViewHolder holder, View view) {
            adapter.selected = position;
            if (holder.radio != null) holder.radio.setChecked(true);
        }
    }
}
