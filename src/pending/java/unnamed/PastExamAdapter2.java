package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

public final class PastExamAdapter2 extends BaseLoadMoreAdapter {
    public PastExamItemListener listener;

    public PastExamAdapter2() {
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int viewType) {
        // Binding by hand. Each required child is looked up in order, and id always holds the one
        // being searched, so a failure names the first missing view.
        View inflated = CommonUtils2.inflateViewChecked(parent, R.layout.item_exam_past, parent, false);
        int id = R.id.tvAnswer;
        TextView answerView = (TextView) GeneralUtils.findDescendantView(R.id.tvAnswer, inflated);
        if (answerView != null) {
            id = R.id.tvLocked;
            TextView lockedView = (TextView) GeneralUtils.findDescendantView(R.id.tvLocked, inflated);
            if (lockedView != null) {
                id = R.id.tvPapers;
                TextView papersView = (TextView) GeneralUtils.findDescendantView(R.id.tvPapers, inflated);
                if (papersView != null) {
                    id = R.id.tvPurchased;
                    TextView purchasedView = (TextView) GeneralUtils.findDescendantView(R.id.tvPurchased, inflated);
                    if (purchasedView != null) {
                        id = R.id.tvTitle;
                        TextView titleView = (TextView) GeneralUtils.findDescendantView(R.id.tvTitle, inflated);
                        if (titleView != null) {
                            // The layout root must be a RelativeLayout or this cast throws.
                            BindingHolder binding = new BindingHolder((RelativeLayout) inflated, answerView, lockedView, papersView, purchasedView, titleView, (byte) 8);
                            return new MultiTypeViewHolder(binding, (byte) 0);
                        }
                    }
                }
            }
        }

        // Reached only when a view is missing. The message carries that id's resource name.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
        return null;
    }

    /**
     * position indexes items directly, so it must be within the list.
     */
    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder holder, int position) {
        holder.getClass();
        holder.bind(this.items.get(position), this);
    }

    /**
     * Both RecyclerView entry points route to the load-state methods. Every position gets an
     * item_exam_past row whatever its viewType.
     */
    @Override
    public final androidx.recyclerview.widget.q onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createLoadStateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.q holder, int position) {
        this.bindLoadStateViewHolder((BaseViewHolder) holder, position);
    }
}
