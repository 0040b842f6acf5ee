package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

public final class InstitutionAdminAdapter extends BaseLoadMoreAdapter {
    public AdminActionListener listener;

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), this);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils2.inflate(parent, R.layout.item_institution_my_admin, parent, false);
        // missingId tracks the view being looked up, so the error names the first required view
        // that is absent.
        int missingId = R.id.tvDelete;
        TextView tvDelete = (TextView) BindingUtils.findChildViewById(R.id.tvDelete, view);
        if (tvDelete != null) {
            missingId = R.id.tvName;
            TextView tvName = (TextView) BindingUtils.findChildViewById(R.id.tvName, view);
            if (tvName != null) {
                missingId = R.id.tvPhone;
                TextView tvPhone = (TextView) BindingUtils.findChildViewById(R.id.tvPhone, view);
                if (tvPhone != null) {
                    // Binding is built only when tvDelete, tvName and tvPhone are all found in the
                    // inflated row.
                    TextRowBinding binding = new TextRowBinding((LinearLayout) view, tvDelete, tvName, tvPhone, (byte) 4);
                    return new BindingViewHolder(binding, '\0');
                }
            }
        }
        // Reached when any of the three views is missing. The message carries that view's resource
        // name.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
