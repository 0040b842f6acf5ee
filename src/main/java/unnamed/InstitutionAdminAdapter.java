/*
 * Supplies rows for a list of institution admins: createItemView inflates the row layout and
 * checks that its required children exist, and bindItem fills in the name and phone and wires the
 * delete tap to the onDelete callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The institution's admins: name, phone and a delete action (onDelete).
 */
public final class InstitutionAdminAdapter extends ItemListAdapter<InstitutionAdminBean> {
    /**
     * Set by the owner; while it is null, delete taps do nothing.
     */
    public Function1<InstitutionAdminBean, Unit> onDelete;

    @Override
    public final View createItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_institution_my_admin, parent, false);
        // missingId tracks the id being checked, so the exception names the first absent view;
        // e.g. with tvDelete found but tvName absent, it reports tvName.
        int missingId = R.id.tvDelete;
        TextView tvDelete = (TextView) GeneralUtils.findDescendantView(R.id.tvDelete, view);
        if (tvDelete != null) {
            missingId = R.id.tvName;
            TextView tvName = (TextView) GeneralUtils.findDescendantView(R.id.tvName, view);
            if (tvName != null) {
                missingId = R.id.tvPhone;
                TextView tvPhone = (TextView) GeneralUtils.findDescendantView(R.id.tvPhone, view);
                if (tvPhone != null) {
                    // The row is used only when tvDelete, tvName and tvPhone are all found in the
                    // inflated row.
                    return (LinearLayout) view;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void bindItem(View view, InstitutionAdminBean item, int position) {
        ((TextView) view.findViewById(R.id.tvName)).setText(item.getNickname());
        ((TextView) view.findViewById(R.id.tvPhone)).setText(item.getPhone());
        // A fresh listener is set on every bind, so a recycled row always deletes the item it
        // currently shows.
        view.findViewById(R.id.tvDelete).setOnClickListener(v -> {
            if (onDelete != null) {
                onDelete.invoke(item);
            }
        });
    }
}
