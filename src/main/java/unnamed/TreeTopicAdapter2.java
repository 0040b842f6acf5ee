/*
 * RecyclerView adapter that inflates item_subject_detail_point_right rows into TreeTopicViewHolder
 * and binds each row to the TreeTopic at that position in the base class's items list.
 * onCreateViewHolder and onBindViewHolder forward to the load-state hooks, which do the actual
 * work. The datum and expanded flag are fixed at construction.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.TreeDatum;
import com.renvenia.tac.model.bean.study.TreeTopic;

import java.util.Objects;

public final class TreeTopicAdapter2 extends BaseLoadMoreAdapter {
    public final TreeDatum datum;
    public final boolean expanded;

    public TreeTopicAdapter2(TreeDatum datum, boolean expanded) {
        this.datum = datum;
        this.expanded = expanded;
    }

    @Override // unnamed.BaseLoadMoreAdapter
    public final void bindLoadStateViewHolder(BaseViewHolder holder, int i) {
        holder.getClass();
        // Holders of any other type are left unbound, and the item is cast to TreeTopic only for
        // matching holders.
        if (holder instanceof TreeTopicViewHolder) {
            ((TreeTopicViewHolder) holder).bindTopic((TreeTopic) this.items.get(i), this);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        bindLoadStateViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLoadStateViewHolder(parent, viewType);
    }

    @Override // unnamed.BaseLoadMoreAdapter
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup viewGroup, int i) {
        // requireNonNull turns a null inflation result into an immediate NullPointerException.
        return new TreeTopicViewHolder(Objects.requireNonNull(CommonUtils2.inflateViewChecked(viewGroup, R.layout.item_subject_detail_point_right, viewGroup, false)));
    }
}
