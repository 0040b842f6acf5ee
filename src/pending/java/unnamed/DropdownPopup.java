package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * An auto-complete field whose suggestions show in its own list popup (listPopup, anchored to the
 * field); ItemClickDispatcher (kind 1) handles that popup's item clicks and puts the chosen item
 * into the field through setSelectedItem.
 */
public class DropdownPopup extends AppCompatAutoCompleteTextView {
    public final ListPopupWindow listPopup;

    public DropdownPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listPopup = new ListPopupWindow(context);
        this.listPopup.setModal(true);
        this.listPopup.setAnchorView(this);
        this.listPopup.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 1));
    }

    /** Shows the item's text without filtering again; a null item leaves the field as it is. */
    public void setSelectedItem(Object item) {
        if (item != null) {
            setText(convertSelectionToString(item), false);
        }
    }
}
