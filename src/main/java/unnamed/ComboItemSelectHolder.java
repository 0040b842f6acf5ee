/*
 * Rows come from the items list of BaseLoadMoreAdapter. createDataViewHolder inflates one topic
 * row and wraps it in a binding, and bindDataViewHolder hands each row's item to its holder along
 * with this adapter, so the holder can read selectedCode and onItemClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

/**
 * Single-choice list of codes (String items). The row whose code equals selectedCode is
 * highlighted (MultiTypeViewHolder type 2), and a tap goes to onItemClickListener through
 * ItemClickListener4 type 4.
 */
public final class ComboItemSelectHolder extends BaseLoadMoreAdapter {
    public String selectedCode;
    /**
     * The default does nothing, so a tap before a caller assigns a listener is dropped rather than
     * failing.
     */
    public AdapterListener onItemClickListener = position -> {
    };

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        holder.getClass();
        holder.bind(this.items.get(position), this);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils2.inflateViewChecked(parent, R.layout.item_exam_combo_selected_topic, parent, false);
        TextView textView = (TextView) ViewLookup.findById(R.id.tvTopicName, view);
        if (textView != null) {
            ExamComboTopicBinding binding = new ExamComboTopicBinding((LinearLayout) view, textView, (byte) 0);
            return new MultiTypeViewHolder(binding, (byte) 0);
        }
        // A row layout without tvTopicName fails at once, naming the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTopicName)));
    }
}
