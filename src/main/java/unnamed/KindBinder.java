/*
 * View holder that stores a kind byte. bind throws NullPointerException when the item is null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class KindBinder extends BaseViewHolder {

    public final byte kind;

    public KindBinder(View view, byte kind) {
        super(view, 0);
        this.kind = kind;
    }

    @Override
    public final void bind(Object item, RecyclerView.Adapter adapter) {
        item.getClass();
        byte kind = this.kind;
    }
}
