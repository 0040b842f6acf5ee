/*
 * Finds the duration card's views once, at construction, so binding only reads fields; a missing
 * ID throws NullPointerException here through the forced non-null lookups.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R

/**
 * A card of item_pay_product_duration_card (PayProductDurationAdapter): duration and price of one
 * product.
 */
class PayProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Kept as a plain View, so this element may be any view type.
     */
    @JvmField val cardView: View = itemView.findViewById(R.id.cardView)!!
    @JvmField val crownIcon: ImageView = itemView.findViewById(R.id.ivCrown)!!
    @JvmField val durationText: TextView = itemView.findViewById(R.id.tvDuration)!!
    @JvmField val unitText: TextView = itemView.findViewById(R.id.tvUnit)!!
    @JvmField val priceText: TextView = itemView.findViewById(R.id.tvPrice)!!
    @JvmField val selectedIcon: ImageView = itemView.findViewById(R.id.ivSelected)!!
}
