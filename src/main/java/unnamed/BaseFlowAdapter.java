/*
 * Base for adapters that keep their own list of items and a DataSetObservable for observers.
 * Subclasses supply binding and insertion, and may override the item layout or the removal hook.
 */
package unnamed;

import android.database.DataSetObservable;

import com.renvenia.tac.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFlowAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    public final ArrayList<Object> items;

    public abstract void bindView(BindingHolder2 holder, int position, Object item);

    public abstract void addItem(int position, Object item);

    public void onDataRemoved(Object obj) {
    }

    /** A tap on the item at position (FlowLayout items, ClickRouter2 kind 9). */
    public void onItemSelected(int position, Object item) {
    }

    public int getItemLayout(Object o) {
        return R.layout.item_exam_combo_tests_system_flow;
    }

    public BaseFlowAdapter(List<? extends Object> list) {
        // The list passed in is copied, so later changes to it do not affect items; a null list
        // gives an empty adapter.
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            arrayList.addAll(list);
        }
        this.items = arrayList;
    }
}
