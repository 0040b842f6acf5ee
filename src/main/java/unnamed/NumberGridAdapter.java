/*
 * Shows a grid of question numbers, one per square cell, and styles each cell by its state. The
 * cell at answerIndex always gets the answer style; otherwise, when showResult is set, cells are
 * styled from rightSet and wrongSet, and when it is not, from choiceSet. markResult moves a
 * position between the right and wrong sets and rebinds that cell, and a tap on a cell passes its
 * position to the listener.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.squarelayout.SquareLayout;
import com.renvenia.tac.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class NumberGridAdapter extends RecyclerView.Adapter {
    /**
     * Adapter position of the current question, compared with the bound position rather than with
     * the number shown.
     */
    public int answerIndex;
    /**
     * Must be set before any cell is tapped, since the click handler calls it without a null
     * check.
     */
    public ExamFansRepository listener;
    public boolean showResult;
    public final ArrayList<Integer> items = new ArrayList<>();
    /**
     * These sets hold adapter positions, not the numbers stored in items.
     */
    public final LinkedHashSet<Integer> choiceSet = new LinkedHashSet<>();
    public final LinkedHashSet<Integer> rightSet = new LinkedHashSet<>();
    public final LinkedHashSet<Integer> wrongSet = new LinkedHashSet<>();

    public final void markResult(int i, boolean z) {
        if (z) {
            // Adding to one set while removing from the other keeps a position in at most one of
            // them, so a later result replaces an earlier one.
            this.rightSet.add(Integer.valueOf(i));
            this.wrongSet.remove(Integer.valueOf(i));
        } else {
            this.wrongSet.add(Integer.valueOf(i));
            this.rightSet.remove(Integer.valueOf(i));
        }
        // Only that one cell is rebound; items are left unchanged.
        notifyItemChanged(i);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;
        NumberGridAdapter owner = holder.adapter;
        // The number shown comes from items at this position.
        int iIntValue = ((Number) owner.items.get(i)).intValue();
        BindingHolder2 bindingHolder2 = holder.binding;
        TextView textView = (TextView) bindingHolder2.content;
        textView.setText(String.valueOf(iIntValue));
        // A tapped number opens that question through the overlay's listener.
        textView.setOnClickListener(v -> owner.listener.onItemClick(holder.getBindingAdapterPosition()));
        boolean z = owner.showResult;
        int i2 = owner.answerIndex;
        if (z) {
            // The current question wins over every other state, so a position in rightSet that is
            // also answerIndex still gets the answer style.
            if (i == i2) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_answer);
                return;
            }
            LinkedHashSet<Integer> linkedHashSet = owner.rightSet;
            if (linkedHashSet.contains(Integer.valueOf(i))) {
                textView.setTextColor(Color.parseColor("#ff1d2129"));
                textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_right);
                return;
            } else if (owner.wrongSet.contains(Integer.valueOf(i))) {
                textView.setTextColor(Color.parseColor("#ff1d2129"));
                textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_false);
                return;
            } else {
                textView.setTextColor(Color.parseColor("#ff1d2129"));
                textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_default);
                return;
            }
        }
        if (i == i2) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_answer);
            return;
        }
        LinkedHashSet<Integer> linkedHashSet2 = owner.choiceSet;
        // Without results only choices are shown; rightSet and wrongSet are ignored here.
        if (linkedHashSet2.contains(Integer.valueOf(i))) {
            textView.setTextColor(Color.parseColor("#ff1d2129"));
            textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_choice);
        } else {
            textView.setTextColor(Color.parseColor("#ff1d2129"));
            textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_default);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewInflateViewChecked = CommonUtils2.inflateViewChecked(viewGroup, R.layout.item_paper_top_number, viewGroup, false);
        int i2 = R.id.tv_question_number;
        TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tv_question_number, viewInflateViewChecked);
        // When the layout lacks tv_question_number, an error naming that resource id goes to
        // throwNullPointer instead of building a holder.
        if (textView != null) {
            return new NumberViewHolder(this, new BindingHolder2((SquareLayout) viewInflateViewChecked, textView, (byte) 27));
        }
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(viewInflateViewChecked.getResources().getResourceName(i2)));
        return null;
    }
}
