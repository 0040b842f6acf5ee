package unnamed

import android.view.View

/**
 * Item clicks of several lists; kind names the list. 2: a subject card of SubjectAdapter (owner is
 * the adapter, target the card's holder): the adapter's item listener gets the position.
 * 6: a card of PayProductAdapter, 7: a card of PayProductDurationAdapter (owner is the adapter,
 * target the card's holder): the card becomes the selected one and the adapter's callback gets
 * its position. 8: the join button of an InstitutionRankAdapter row (target the row's holder):
 * its joinListener gets the position.
 * 11, 12: the add tile and a picked image of PostPickImageAdapter (owner is the adapter, target the
 * tile's holder): its itemClickListener gets the position.
 * 9: a picture of CommentImageViewHolder (owner the CommentImageAdapter): as 2, the adapter's item
 * listener (the comment row's image viewer) gets the position.
 * 24: a visitor row of VisitorAdapter (owner the adapter, target the row's holder): its
 * itemListener (set by VisitorActivity) gets the position. Under SubjectListFragment's
 * onItemAction (owner the fragment) no action is known.
 */
class ItemClickHandler(
    @JvmField val owner: Any?,
    @JvmField val target: Any?,
    @JvmField val kind: Byte,
) : View.OnClickListener {

    constructor(owner: Any?, kind: Byte) : this(owner, null, kind)

    override fun onClick(v: View) {
        when (kind.toInt()) {
            6 -> {
                val adapter = owner as PayProductAdapter
                val position = (target as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
                if (position < 0) return
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                adapter.clickCallback?.invoke(position)
            }
            7 -> {
                val adapter = owner as PayProductDurationAdapter
                val position = (target as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
                if (position < 0) return
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                adapter.onItemSelected?.invoke(position)
            }
            8 -> {
                // The join button of an institution rank row.
                val adapter = owner as InstitutionRankAdapter
                val position = (target as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
                if (position < 0) return
                adapter.joinListener?.onItemClick(position)
            }
            2, 9, 17 -> {
                // A comment picture (9), a subject card of SubjectAdapter (2) or a starred row of ItemAdapter (17): the adapter's item listener gets the position.
                val adapter = owner as BaseLoadMoreAdapter
                val position = (target as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
                if (position < 0) return
                adapter.emptyViewHolderFactory.onItemClick(position)
            }
            11, 12 -> {
                val adapter = owner as PostPickImageAdapter
                val position = (target as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
                if (position < 0) return
                adapter.itemClickListener?.onItemClick(position)
            }
            23 -> {
                // A row of the subject picker (owner the row's bean, target its holder): its check flips.
                val bean = owner as com.renvenia.tac.model.bean.study.SubjectBean
                bean.isSelected = !bean.isSelected
                (target as MultiTypeViewHolder2).checkView.setImageResource(if (bean.isSelected) com.renvenia.tac.R.mipmap.icon_select_subject_checked else com.renvenia.tac.R.mipmap.icon_select_subject_unchecked)
            }
            24 -> {
                // SubjectListFragment's onItemAction (owner the fragment) has no known action.
                val adapter = owner as? VisitorAdapter
                if (adapter == null) { Logger3.warn("ItemClickHandler", "no action for kind $kind"); return }
                val position = (target as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
                if (position < 0) return
                adapter.itemListener?.onItemClick(position)
            }
            else -> Logger3.warn("ItemClickHandler", "no action for kind $kind")
        }
    }
}
