package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean;
import com.renvenia.tac.model.bean.exam.StudentInfoPaperItem;
import com.renvenia.tac.model.bean.exam.SystemStudentItem;

/**
 * Selectable row of the paper distribution screens. Variant 1 (PaperSelectionAdapter) binds a
 * StudentInfoPaperItem and sends clicks to ItemClickListener4 type 6; any other variant binds a
 * SystemStudentItem and uses type 5 (DistributeAdapter). The row shows the item's selected state.
 * Built from a CacheRecord it is a paper-set card of InstitutionPaperSetsAdapter instead: the
 * set's name, and a tap opens the set's combo list (PaperSetClickListener codes 0, 2 and 4 for
 * variants 0, 1 and 2).
 */
public final class BindingViewHolder extends BaseViewHolder {
    public final BindingHolder binding;
    public final byte variant;
    /** The paper-set card's views; null for the selectable rows. */
    public final CacheRecord card;

    public BindingViewHolder(BindingHolder binding, byte variant) {
        super(binding.getRoot(), 0);
        this.binding = binding;
        this.card = null;
        this.variant = variant;
    }

    public BindingViewHolder(CacheRecord card, byte variant) {
        super(card.getRoot(), 0);
        this.binding = null;
        this.card = card;
        this.variant = variant;
    }

    @Override
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        if (this.card != null) {
            InstitutionPaperSetsBean paperSet = (InstitutionPaperSetsBean) obj;
            ((android.widget.TextView) this.card.d).setText(paperSet.getName());
            AppCommonUtils.setScaleClickListener(this.itemView, 0.96f, new PaperSetClickListener(adapter, paperSet, (byte) (this.variant * 2)));
            return;
        }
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
