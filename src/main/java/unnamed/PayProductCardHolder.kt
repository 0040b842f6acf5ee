/*
 * Finds every view of a product card once, when the holder is built, so rebinding a recycled card
 * only reads fields. Each lookup is forced non-null, so a layout lacking one of these IDs throws
 * NullPointerException at construction instead of during binding.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R

/**
 * A card of item_pay_institution_interact_card (PayProductAdapter): plan name, price and the
 * send, reply and thread credits of one product.
 */
class PayProductCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val cardContainer: LinearLayout = itemView.findViewById(R.id.llCardContainer)!!
    @JvmField val headerView: LinearLayout = itemView.findViewById(R.id.llHeader)!!
    @JvmField val crownImage: ImageView = itemView.findViewById(R.id.ivCrown)!!
    @JvmField val planNameText: TextView = itemView.findViewById(R.id.tvPlanName)!!
    @JvmField val unitText: TextView = itemView.findViewById(R.id.tvUnit)!!
    @JvmField val priceText: TextView = itemView.findViewById(R.id.tvPrice)!!
    /**
     * Each credit uses a label view and a count view: send, reply and thread.
     */
    @JvmField val sendLabelText: TextView = itemView.findViewById(R.id.tvSendLabel)!!
    @JvmField val sendCountText: TextView = itemView.findViewById(R.id.tvSendCount)!!
    @JvmField val replyLabelText: TextView = itemView.findViewById(R.id.tvReplyLabel)!!
    @JvmField val replyCountText: TextView = itemView.findViewById(R.id.tvReplyCount)!!
    @JvmField val threadLabelText: TextView = itemView.findViewById(R.id.tvThreadLabel)!!
    @JvmField val threadCountText: TextView = itemView.findViewById(R.id.tvThreadCount)!!
    @JvmField val selectedIndicator: ImageView = itemView.findViewById(R.id.ivSelected)!!
}
