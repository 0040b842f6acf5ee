/*
 * Lists selected topics, inflating each row from item_exam_combo_selected_topic and wrapping its
 * binding in a MultiTypeViewHolder. Creation and binding both go through the load-state hooks, so
 * the regular and load-state paths produce the same rows, and each holder binds its item together
 * with this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

public final class SelectedTopicAdapter extends BaseLoadMoreAdapter {
    public boolean selectable;

    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder holder, int i) {
        holder.bind(this.items.get(i), this);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        bindLoadStateViewHolder(viewHolder, i);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createLoadStateViewHolder(viewGroup, i);
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup viewGroup, int i) {
        View view = CommonUtils2.inflateViewChecked(viewGroup, R.layout.item_exam_combo_selected_topic, viewGroup, false);
        TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tvTopicName, view);
        // If the row lacks tvTopicName, an error naming that id goes to throwNullPointer and no
        // holder is built.
        if (textView != null) {
            ExamComboTopicBinding binding = new ExamComboTopicBinding((LinearLayout) view, textView, (byte) 0);
            return new MultiTypeViewHolder(binding);
        }
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTopicName)));
        return null;
    }
}
