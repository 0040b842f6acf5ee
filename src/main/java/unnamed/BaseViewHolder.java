/*
 * Base RecyclerView holder that gives subclasses the item view's context and a bind hook they
 * override with their own item type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.model.bean.exam.ComboTestListItem;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder(View view, int marker) {
        super(view);
    }

    public final Context getContext() {
        Context context = this.itemView.getContext();
        return context;
    }

    /**
     * The default only casts the item, so anything that is not a ComboTestListItem throws
     * ClassCastException here.
     */
    public void bind(Object item, RecyclerView.Adapter adapter) {
        ((ComboTestListItem) item).getClass();
    }
}
