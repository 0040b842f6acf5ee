/*
 * Recycler adapter for exam combo topic rows, holding a multiSelect flag, an AdManagerListener and
 * a callback run after selection changes. Each holder is built by inflating item_exam_combo_topic,
 * looking up its check icon and section name views, and wrapping them with the root LinearLayout
 * in a CacheRecord binding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

public final class ExamComboTopicAdapter extends BaseLoadMoreAdapter {
    public boolean multiSelect;

    public AdManagerListener listener;

    /** Runs after a topic's selected flag flips (ClickActionListener action 1). */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSelectionChanged;

    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder holder, int i) {
        holder.bind(this.items.get(i), this);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        bindLoadStateViewHolder(viewHolder, i);
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int i) {
        View inflate = CommonUtils2.inflateViewChecked(parent, R.layout.item_exam_combo_topic, parent, false);
        // i2 tracks the ID currently being looked up, so the failure message names the first
        // required view that is missing.
        int i2 = R.id.ivCheck;
        ImageView imageView = (ImageView) ViewBindingUtils.findDescendantView(R.id.ivCheck, inflate);
        if (imageView != null) {
            i2 = R.id.tvSectionName;
            TextView textView = (TextView) ViewBindingUtils.findDescendantView(R.id.tvSectionName, inflate);
            if (textView != null) {
                // A holder is built only when both lookups found their views.
                CacheRecord binding = new CacheRecord((LinearLayout) inflate, imageView, textView, (byte) 20);
                return new MultiTypeViewHolder(binding, (byte) 0);
            }
        }
        // Reached when either view is absent; the message carries the resource name of that view's
        // ID.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createLoadStateViewHolder(parent, i);
    }
}
