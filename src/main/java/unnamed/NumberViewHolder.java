package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of NumberGridAdapter (item_paper_top_number): binding.content is the number text.
 * onBindViewHolder styles the cell through adapter.
 */
public final class NumberViewHolder extends RecyclerView.ViewHolder {
    public final NumberGridAdapter adapter;
    public final BindingHolder2 binding;

    public NumberViewHolder(NumberGridAdapter adapter, BindingHolder2 binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
