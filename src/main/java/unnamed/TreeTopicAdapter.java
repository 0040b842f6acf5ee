/*
 * Lists TreeTopic items, creating a PointViewHolder from the subject-detail point layout for every
 * view type and binding it with the topic at its position plus this adapter. onCreateViewHolder
 * and onBindViewHolder forward to the load-state hooks, so both paths share one creation routine
 * and one binding routine.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.TreeDatum;
import com.renvenia.tac.model.bean.study.TreeTopic;

import java.util.Objects;

public final class TreeTopicAdapter extends BaseLoadMoreAdapter {
    public final TreeDatum treeDatum;
    public final boolean expanded;

    public TreeTopicAdapter(TreeDatum treeDatum, boolean expanded) {
        super();
        this.treeDatum = treeDatum;
        this.expanded = expanded;
    }

    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder viewHolder, int position) {
        // getClass() throws on a null holder before any binding happens.
        viewHolder.getClass();
        // Only PointViewHolder instances are bound; any other holder is left as it is.
        if (viewHolder instanceof PointViewHolder) {
            ((PointViewHolder) viewHolder).bind((TreeTopic) items.get(position), this);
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

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int viewType) {
        // requireNonNull throws if no view is inflated, and the false attach flag leaves adding
        // the view to the RecyclerView.
        return new PointViewHolder(Objects.requireNonNull(
                CommonUtils2.inflateViewChecked(parent, R.layout.item_subject_detail_point_left, parent, false)));
    }
}
