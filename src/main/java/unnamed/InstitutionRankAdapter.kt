/*
 * Keeps its own list of ranking rows, which setItems replaces as a whole before every row is
 * redrawn. Each bind passes the row's data and this adapter to the holder, then sets a row click
 * listener that looks up the holder's position only when the row is tapped.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.rank.RankInstitutionData

/**
 * Rows of the institution ranking (RankInstitutionViewHolder), in rank order. A row goes to
 * onItemClickListener; its join button (ItemClickHandler kind 8) to joinListener.
 */
class InstitutionRankAdapter : RecyclerView.Adapter<RankInstitutionViewHolder>() {

    val items = ArrayList<RankInstitutionData>()

    var onItemClickListener: AdapterListener? = null

    var joinListener: AdapterListener? = null

    fun setItems(list: List<RankInstitutionData>) {
        // Clear then addAll copies the given rows into this adapter's list, so later changes to
        // the caller's list do not show until setItems is called again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankInstitutionViewHolder =
        RankInstitutionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_rank_institution, parent, false)
        )

    override fun onBindViewHolder(holder: RankInstitutionViewHolder, position: Int) {
        holder.bind(items[position], this)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so a row that has moved since it was bound reports
            // its current index; NO_POSITION means the row is being removed or is not laid out
            // yet, and that tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(pos)
        }
    }
}
