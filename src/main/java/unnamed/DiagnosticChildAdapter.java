/*
 * RecyclerView adapter that inflates item_exam_parent_check_child_diagnostic_sub rows and binds
 * each item to its holder. Creation goes through createLoadStateViewHolder, which requires four
 * views in the inflated layout and wraps them in an ExamPaperBinding inside a MultiTypeViewHolder.
 * Binding passes items.get(position) and the adapter itself to the holder's bind. The row-click
 * listener lives in the inherited emptyViewHolderFactory field, reached through
 * getItemClickListener and setItemClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

public final class DiagnosticChildAdapter extends BaseLoadMoreAdapter {
    /**
     * Row taps (MultiTypeViewHolder type 21) reach the adapter's item listener; itemClickListener
     * is that listener under the name the screens set.
     */
    public final AdapterListener getItemClickListener() {
        return this.emptyViewHolderFactory;
    }

    public final void setItemClickListener(AdapterListener listener) {
        this.emptyViewHolderFactory = listener;
    }

    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.getClass();
        // The adapter is passed along so the holder can reach the click listener; position must be
        // a valid index into items.
        viewHolder.bind(this.items.get(position), this);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        bindLoadStateViewHolder(viewHolder, i);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type arrives as createLoadStateViewHolder's position argument, and every type
        // gets the same layout and holder.
        return createLoadStateViewHolder(viewGroup, i);
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int position) {
        View viewInflateViewChecked = CommonUtils2.inflateViewChecked(parent, R.layout.item_exam_parent_check_child_diagnostic_sub, parent, false);
        // i tracks the id being looked up, so the failure message names the first view that is
        // missing.
        int i = R.id.llContainer;
        LinearLayout linearLayout = (LinearLayout) GeneralUtils.findDescendantView(R.id.llContainer, viewInflateViewChecked);
        if (linearLayout != null) {
            i = R.id.tv_count;
            TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tv_count, viewInflateViewChecked);
            if (textView != null) {
                i = R.id.tv_name;
                TextView textView2 = (TextView) GeneralUtils.findDescendantView(R.id.tv_name, viewInflateViewChecked);
                if (textView2 != null) {
                    i = R.id.tv_time;
                    TextView textView3 = (TextView) GeneralUtils.findDescendantView(R.id.tv_time, viewInflateViewChecked);
                    if (textView3 != null) {
                        // Reached only when all four views exist; the inflated root itself becomes
                        // the binding's root.
                        return new MultiTypeViewHolder(new ExamPaperBinding((LinearLayout) viewInflateViewChecked, textView, textView2, textView3, (byte) 1), 0);
                    }
                }
            }
        }
        // Any missing view ends here with the resource name of the id in i, e.g. tv_time when only
        // that view is absent.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(viewInflateViewChecked.getResources().getResourceName(i)));
        return null;
    }
}
