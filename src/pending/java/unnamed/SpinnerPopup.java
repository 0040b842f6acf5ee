/*
 * Presents a spinner's choices as a modal dialog list. setAdapter and setPromptText store the
 * data, and show builds a single-choice dialog with the current selection checked. Tapping an
 * entry updates the spinner and closes the dialog. The offset, height and background members hold
 * no state.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerPopup implements ListPopup, DialogInterface.OnClickListener {

    public final AppCompatSpinner spinner;
    public ThemedDialog dialog;
    public CharSequence prompt;
    public DropDownAdapter adapter;

    public SpinnerPopup(AppCompatSpinner spinner) {
        super();
        this.spinner = spinner;
    }

    @Override
    public boolean isShowing() {
        ThemedDialog dialog = this.dialog;
        // False when no dialog has been built, or after dismiss has cleared it.
        return dialog != null ? dialog.isShowing() : false;
    }

    @Override
    public int getHorizontalOffset() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setVerticalOffset(int px) {

    }

    @Override
    public void dismiss() {
        ThemedDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes isShowing report false and lets a later show build a new
            // dialog.
            this.dialog = null;
        }
    }

    @Override
    public CharSequence getPromptText() {
        return prompt;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return null;
    }

    @Override
    public void setPromptText(CharSequence dialogTitle) {
        this.prompt = dialogTitle;
    }

    @Override
    public void setBackgroundDrawable(Drawable bg) {

    }

    @Override
    public void setVerticalOrigin(int offset) {

    }

    @Override
    public void setHorizontalOrigin(int offset) {

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The cast throws ClassCastException for any adapter that is not a DropDownAdapter.
        this.adapter = (DropDownAdapter) adapter;
    }

    @Override
    public void show(int textDirection, int textAlignment) {
        DropDownAdapter adapterData = this.adapter;
        // Without an adapter, show does nothing and no dialog is created.
        if (adapterData != null) {
            AppCompatSpinner spinner = this.spinner;
            IndexAxisFormatter builder = new IndexAxisFormatter(spinner.getPopupContext());
            DialogParams params = (DialogParams) builder.params;
            CharSequence prompt = this.prompt;
            if (prompt != null) {
                params.title = prompt;
            }

            int selectedPosition = spinner.getSelectedItemPosition();
            params.adapter = adapterData;
            params.onClickListener = this;
            // The checked entry is the spinner's selection at the moment show is called.
            params.checkedItem = selectedPosition;
            params.checked = true;
            ThemedDialog dialog = builder.create();
            this.dialog = dialog;
            View listView = dialog.controller.listView;
            // Text direction and alignment are applied to the list view after the dialog is
            // created and before it is shown.
            listView.setTextDirection(textDirection);
            listView.setTextAlignment(textAlignment);
            dialog.show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppCompatSpinner spinner = this.spinner;
        spinner.setSelection(which);
        // The item click is performed only when a listener is registered. The selection is set
        // either way, and the dialog is dismissed last.
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick((View) null, which, this.adapter.getItemId(which));
        }
        this.dismiss();
    }

}
