/*
 * RecyclerView adapter, built on BaseLoadMoreAdapter, that shows Choice items in item_choice rows.
 * setChoices records whether every choice has empty content, then hands the list to setItems.
 * setKeyword stores a keyword and a highlight flag and redraws all rows. Each ChoiceViewHolder
 * reads these public fields back from the adapter passed to it on bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.Choice;

import java.util.List;
import java.util.Objects;

public final class ChoiceAdapter extends BaseLoadMoreAdapter {

    /**
     * Read by the view holders at bind time; set it through setKeyword so that visible rows are
     * redrawn.
     */
    public String keyword;

    public boolean highlightKeyword;

    public boolean allContentEmpty;

    /** Option taps, by row position (RecyclerItemClickListener); ignored until a screen sets one. */
    public AdapterListener onItemClickListener = position -> {
    };

    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder holder, int i) {
        if (holder instanceof ChoiceViewHolder) {
            ((ChoiceViewHolder) holder).bind((Choice) this.items.get(i), this);
        }
    }

    public final void setChoices(List list) {
        boolean z;
        // A null or empty list counts as not all-empty, so the flag stays false.
        if (list == null || list.isEmpty()) {
            z = false;
        } else {
            // True only when every choice has empty content
            z = true;
            for (Object item : list) {
                if (!((Choice) item).getContent().isEmpty()) {
                    z = false;
                    break;
                }
            }
        }
        this.allContentEmpty = z;
        setItems(list);
    }

    public final void setKeyword(String keyword, boolean z) {
        this.keyword = keyword;
        this.highlightKeyword = z;
        notifyDataSetChanged();
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int i) {
        View inflateViewChecked = CommonUtils2.inflateViewChecked(parent, R.layout.item_choice, parent, false);
        return new ChoiceViewHolder(Objects.requireNonNull(inflateViewChecked));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        // Both standard RecyclerView hooks route to the load-state variants, so every position
        // binds as a choice row whatever its view type.
        bindLoadStateViewHolder(holder, i);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createLoadStateViewHolder(parent, i);
    }
}
