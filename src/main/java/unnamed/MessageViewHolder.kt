/*
 * Binds one row of either the message list or the institution list, choosing the layout views and
 * the data type by viewType. The constructor looks up views by the ids of the institution layout
 * for type 1 and of the message layout otherwise. bind reads a MessageAttentionItem for type 0 and
 * a MyInstitutionData otherwise. So type 1 pairs the institution ids with institution data, and
 * type 0 pairs the message ids with message data. Each field name matches the message layout, but
 * in the institution layout the same field holds a different view.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.message.MessageAttentionItem
import com.renvenia.tac.model.bean.settings.MyInstitutionData

class MessageViewHolder(itemView: View, @JvmField val viewType: Byte) : BaseViewHolder(itemView) {

    @JvmField val ivAvatar: ImageView
    @JvmField val tvNickName: TextView
    @JvmField val tvMessageContent: TextView
    @JvmField val tv_replay_date: TextView
    @JvmField val observationLeftRedPoint: View
    @JvmField val iv_tag: ImageView
    @JvmField val tv_send_attention: TextView

    init {
        when (viewType) {
            (1).toByte() -> {
                ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)!!
                iv_tag = itemView.findViewById<ImageView>(R.id.ivTag)!!
                tvNickName = itemView.findViewById<TextView>(R.id.tvNickName)!!
                tvMessageContent = itemView.findViewById<TextView>(R.id.tvAskNum)!!
                tv_replay_date = itemView.findViewById<TextView>(R.id.tvCollectNum)!!
                tv_send_attention = itemView.findViewById<TextView>(R.id.tvMsg)!!
                // For type 1 this field holds a TextView, and bind's institution branch relies on
                // that when it casts and sets the satisfaction text.
                observationLeftRedPoint = itemView.findViewById<TextView>(R.id.tv_satisfaction)!!
            }
            else -> {
                ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)!!
                tvNickName = itemView.findViewById<TextView>(R.id.tvNickName)!!
                tvMessageContent = itemView.findViewById<TextView>(R.id.tvMessageContent)!!
                tv_replay_date = itemView.findViewById<TextView>(R.id.tv_replay_date)!!
                observationLeftRedPoint = itemView.findViewById<View>(R.id.dotStart)!!
                iv_tag = itemView.findViewById<ImageView>(R.id.iv_tag)!!
                tv_send_attention = itemView.findViewById<TextView>(R.id.tv_send_attention)!!
            }
        }
    }
    override fun bind(item: Any?, listener: androidx.recyclerview.widget.RecyclerView.Adapter<*>) {
        when (viewType) {
            (0).toByte() -> {
                val acttentionInfo = item as MessageAttentionItem
                tvNickName.text = acttentionInfo.nickname
                tvMessageContent.text = acttentionInfo.body
                tv_replay_date.text = AppCommonUtils.formatRelativeTime(acttentionInfo.create_time)
                ImageLoaders.getImageLoader(null).load(ivAvatar, acttentionInfo.avatar, ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null))
                // An is_read of 0 shows the unread dot. INVISIBLE, unlike GONE, keeps the dot's
                // space, so the row layout does not shift.
                if (acttentionInfo.is_read==0){
                    observationLeftRedPoint.visibility=View.VISIBLE
                }else{
                    observationLeftRedPoint.visibility=View.INVISIBLE
                }
                // The tag shows only for institution senders whose verify_type is ENT_ONLY;
                // TextUtils.equals also accepts a null verify_type.
                if (acttentionInfo.role == "institution" && TextUtils.equals(acttentionInfo.verify_type, "ENT_ONLY")) {
                    iv_tag.visibility = View.VISIBLE
                } else {
                    iv_tag.visibility = View.GONE
                }
                // A tap scales the button to 0.94 and is forwarded to the adapter through
                // ItemClickListener4 with code 21.
                AppCommonUtils.setScaleClickListener(tv_send_attention, 0.94f,
                    ItemClickListener4(
                        listener, this@MessageViewHolder, (21).toByte()))
            }
            else->{
                val info = item as MyInstitutionData
                tvNickName.text=info.nickname
                tvNickName.requestLayout()
                // Here tv_replay_date and tvMessageContent are the institution layout's count
                // views, so they show the star count and the consult count.
                tv_replay_date.text="${info.post_star_count}"
                tvMessageContent.text="${info.consult_count}"
                (observationLeftRedPoint as TextView).text="${info.csat}%"
                if (TextUtils.equals(info.verify_type, "ENT_ONLY")) {
                    iv_tag.visibility = View.VISIBLE
                }else{
                    iv_tag.visibility = View.GONE
                }
                ImageLoaders.getImageLoader(null).load(ivAvatar, info.avatar, ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null))
                // Same forwarding as the message row, but with a 0.9 press scale and code 29.
                AppCommonUtils.setScaleClickListener(tv_send_attention, 0.9f,
                    ItemClickListener4(
                        listener, this@MessageViewHolder, (29).toByte()))
            }
        }

    }

}
