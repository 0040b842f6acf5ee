/*
 * Load-more adapter for institution paper sets. Each item's id doubles as its view type, and that
 * type picks both the layout binding and a variant byte for the view holder. Types 1, 2, 6 and any
 * unknown type inflate a CacheRecord into a BindingViewHolder. Types 3, 4, 5 and 7 inflate a
 * MultiRoleHolder into an InstitutionSetViewHolder. Binding is left to the holder, which receives
 * the item and this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean;

import java.util.ArrayList;

public final class InstitutionPaperSetsAdapter extends BaseLoadMoreAdapter {

	public StudyDataRepository headerBinder;
	/** Where list changes are announced (UserComboFragment forwards them to this adapter). */
	public androidx.recyclerview.widget.ListUpdateCallback updateCallback;

	@Override
	public final int getItemViewType(int position) {
		ArrayList items = this.items;
		// On an empty list, items.get(position) would throw, so the base class supplies the type
		// instead.
		if (items.isEmpty()) {
			return super.getItemViewType(position);
		}
		// An id outside 1 to 7 still gets a holder, because createDataViewHolder sends it to the
		// default branch.
		return ((InstitutionPaperSetsBean) items.get(position)).getId();
    }

	@Override
	public final void bindDataViewHolder(BaseViewHolder holder, int position) {
		holder.getClass();
		holder.bind(items.get(position), this);
    }

	@Override
	public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
		parent.getClass();
		// Starts at 2 on every call; types 1, 5 and the default keep it. Example: type 6 gives a
		// BindingViewHolder with variant 1, and type 7 an InstitutionSetViewHolder with variant 3.
		byte variant = 2;
		switch (viewType) {
			case 1:
				CacheRecord binding = CacheRecord.inflate(LayoutInflater.from(parent.getContext()), parent);
				BindingViewHolder viewHolder = new BindingViewHolder(binding, variant);
				return viewHolder;
			case 2:
				variant = 0;
				binding = CacheRecord.inflate(LayoutInflater.from(parent.getContext()), parent);
				viewHolder = new BindingViewHolder(binding, variant);
				return viewHolder;
			case 6:
				variant = 1;
				binding = CacheRecord.inflate(LayoutInflater.from(parent.getContext()), parent);
				viewHolder = new BindingViewHolder(binding, variant);
				return viewHolder;
			case 3:
				variant = 1;
				MultiRoleHolder multiRoleHolder = MultiRoleHolder.inflate(LayoutInflater.from(parent.getContext()), parent);
				InstitutionSetViewHolder institutionSetViewHolder = new InstitutionSetViewHolder(multiRoleHolder, variant);
				return institutionSetViewHolder;
			case 7:
				variant = 3;
				multiRoleHolder = MultiRoleHolder.inflate(LayoutInflater.from(parent.getContext()), parent);
				institutionSetViewHolder = new InstitutionSetViewHolder(multiRoleHolder, variant);
				return institutionSetViewHolder;
			case 4:
				variant = 0;
				multiRoleHolder = MultiRoleHolder.inflate(LayoutInflater.from(parent.getContext()), parent);
				institutionSetViewHolder = new InstitutionSetViewHolder(multiRoleHolder, variant);
				return institutionSetViewHolder;
			case 5:
				multiRoleHolder = MultiRoleHolder.inflate(LayoutInflater.from(parent.getContext()), parent);
				institutionSetViewHolder = new InstitutionSetViewHolder(multiRoleHolder, variant);
				return institutionSetViewHolder;
			default:
				binding = CacheRecord.inflate(LayoutInflater.from(parent.getContext()), parent);
				viewHolder = new BindingViewHolder(binding, variant);
				return viewHolder;
        }
    }

}
