package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.model.bean.exam.StudentInfoPaperItem;
import com.renvenia.tac.model.bean.exam.SystemStudentItem;

/**
 * Selectable row of the paper distribution screens. Variant 1 (PaperSelectionAdapter) binds a
 * StudentInfoPaperItem and sends clicks to ItemClickListener4 type 6; any other variant binds a
 * SystemStudentItem and uses type 5 (DistributeAdapter). The row shows the item's selected state.
 */
public final class BindingViewHolder extends BaseViewHolder {
    public final BindingHolder binding;
    public final byte variant;

    public BindingViewHolder(BindingHolder binding, byte variant) {
        super(binding.getRoot(), 0);
        this.binding = binding;
        this.variant = variant;
    }

    @Override
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        switch (this.variant) {
            case 1: {
                StudentInfoPaperItem item = (StudentInfoPaperItem) obj;
                this.itemView.setSelected(item.getSelected());
                ((android.widget.TextView) this.binding.second).setText(item.getUser() != null ? item.getUser().getNickname() : null);
                AppCommonUtils.setScaleClickListener(this.itemView, 0.98f, new ItemClickListener4(adapter, this, (byte) 6));
                return;
            }
            default: {
                SystemStudentItem item = (SystemStudentItem) obj;
                this.itemView.setSelected(item.getSelected());
                ((android.widget.TextView) this.binding.second).setText(item.getUser() != null ? item.getUser().getNickname() : null);
                AppCommonUtils.setScaleClickListener(this.itemView, 0.98f, new ItemClickListener4(adapter, this, (byte) 5));
                return;
            }
        }
    }
}
