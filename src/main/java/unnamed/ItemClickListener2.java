package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.enzo.matisse.internal.ui.widget.AlbumsSpinner;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final AlbumsSpinner host;

    public ItemClickListener2(AlbumsSpinner albumsSpinner) {
        this.host = albumsSpinner;
    }

    /**
     * Updates the album label for the clicked position first. Then it passes the click on as a
     * selection to the spinner's listener, if one is set.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Context context = adapterView.getContext();
        context.getClass();
        AlbumsSpinner albumsSpinner = this.host;
        albumsSpinner.selectAlbum(i, context);
        // onItemSelectedListener may be null, and then no selection callback is made.
        AdapterView.OnItemSelectedListener onItemSelectedListener = albumsSpinner.onItemSelectedListener;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(adapterView, view, i, j);
        }
    }
}
