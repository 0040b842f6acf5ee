// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. The album drop-down: a list popup of album names and the label of
// the chosen one.
package com.enzo.matisse.internal.ui.widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

public class AlbumsSpinner {
    public final ListPopupWindow popup;
    /** Shows the chosen album's name; may be null. */
    public TextView selected;
    /** Told of the chosen album after the label is updated; may be null. */
    public AdapterView.OnItemSelectedListener onItemSelectedListener;

    public AlbumsSpinner(Context context) {
        popup = new ListPopupWindow(context);
    }

    /** Marks the album at position as chosen: the popup's selection and the label. */
    public void selectAlbum(int position, Context context) {
        popup.setSelection(position);
        if (selected != null && popup.getListView() != null) {
            Object item = popup.getListView().getItemAtPosition(position);
            if (item != null) {
                selected.setText(item.toString());
            }
        }
    }
}
