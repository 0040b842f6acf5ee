/*
 * Item-click listener for two kinds of popup list, chosen by the kind byte. Kind 0 passes the
 * click on to a spinner popup's spinner. Any other kind updates a dropdown popup's selection and
 * forwards the click to that popup's listener. Both close the popup afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final byte kind;
    public final Object target;

    public ItemClickDispatcher(Object o, byte b) {
        this.kind = b;
        this.target = o;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        byte kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                SpinnerPopup popup = (SpinnerPopup) target;
                AdapterView spinnerView = popup.spinner;
                // Selection is set before performItemClick, so the spinner's listener sees the new
                // position. The item id comes from the popup's adapter.
                spinnerView.setSelection(position);
                if (spinnerView.getOnItemClickListener() != null) {
                    spinnerView.performItemClick(view, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();

                break;
            }

            default: {
                DropdownPopup dropdownPopup = (DropdownPopup) target;
                ListPopupWindow holder = dropdownPopup.listPopup;

                // A negative position means no clicked row. The popup's current selected item is
                // then used while it shows, and null otherwise.
                dropdownPopup.setSelectedItem(position < 0
                        ? (!holder.isShowing() ? null : holder.getSelectedItem())
                        : dropdownPopup.getAdapter().getItem(position));

                AdapterView.OnItemClickListener listener2 = dropdownPopup.getOnItemClickListener();
                if (listener2 != null) {
                    // Without a clicked view or position, report the popup list's current selection
                    if (view == null || position < 0) {
                        // Example: position -1 while the popup is hidden forwards a null view,
                        // position -1 and id Long.MIN_VALUE.
                        view = !holder.isShowing() ? null : holder.getSelectedView();
                        position = !holder.isShowing() ? -1 : holder.getSelectedItemPosition();
                        id = !holder.isShowing() ? Long.MIN_VALUE : holder.getSelectedItemId();
                    }
                    // The popup's own ListView is passed as the parent, not the AdapterView this
                    // method received.
                    listener2.onItemClick(holder.getListView(), view, position, id);
                }

                // Dismissal comes after the listener call, so the selection was read while the
                // popup could still be showing.
                holder.dismiss();

                break;
            }
        }
    }
}
