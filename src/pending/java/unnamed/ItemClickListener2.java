package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final MultiRoleHolder host;

    public ItemClickListener2(MultiRoleHolder multiRoleHolder) {
        this.host = multiRoleHolder;
    }

    /**
     * Updates the album label for the clicked position first. Then it passes the click on as a
     * selection to quaternary, if one is set.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Context context = adapterView.getContext();
        context.getClass();
        MultiRoleHolder multiRoleHolder = this.host;
        multiRoleHolder.updateAlbumLabel(i, context);
        // quaternary may be null, and then no selection callback is made.
        AdapterView.OnItemSelectedListener onItemSelectedListener = (AdapterView.OnItemSelectedListener) multiRoleHolder.quaternary;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(adapterView, view, i, j);
        }
    }
}
