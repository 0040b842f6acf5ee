/*
 * Binds a MessageCommentAtItem to a comment-notification row: text fields, avatar, unread dot,
 * institution tag, optional comment and reply blocks, a preview image and two tap targets. All
 * child views are looked up once in the constructor, and the !! fails at construction if the
 * layout lacks any of them. bind receives the adapter as its second argument and uses it to route
 * like-row and send-row taps back to the list.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.message.MessageCommentAtItem

class MessageCommentViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val avatar: ImageView = itemView.findViewById<ImageView>(R.id.ivAvatar)!!
    val nickName: TextView = itemView.findViewById<TextView>(R.id.tvNickName)!!
    val content: TextView = itemView.findViewById<TextView>(R.id.tvMessageContent)!!
    val replyDate: TextView = itemView.findViewById<TextView>(R.id.tv_replay_date)!!
    val replyContent: TextView = itemView.findViewById<TextView>(R.id.tv_replay_comment)!!
    val commentContent: TextView = itemView.findViewById<TextView>(R.id.tv_comment)!!
    val imageBg: ImageView = itemView.findViewById<ImageView>(R.id.iv_bg)!!
    val likeLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_like)!!
    val sendLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_send)!!
    val commentLayout : LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_comment)!!
    val dotStart : View = itemView.findViewById<View>(R.id.dotStart)!!
    val tagImage : ImageView = itemView.findViewById<ImageView>(R.id.iv_tag)!!
    /**
     * bean must be a MessageCommentAtItem or the cast throws; viewHolder is the adapter, which is
     * passed on to the click handlers below.
     */
    override fun bind(bean: Any?, viewHolder: androidx.recyclerview.widget.RecyclerView.Adapter<*>) {
        val item = bean as MessageCommentAtItem
        nickName.text = item.nickname
        content.text = item.body
        replyDate.text = AppCommonUtils.formatRelativeTime(item.create_time)
        ImageLoaders.imageLoader(null).load(
            avatar,
            item.avatar,
            ImageLoadOptions(
                R.mipmap.icon_placeholder_small, null, null, null,
                false, false, false, false, true, 200, 0, 0, false, null, null
            )
        )
       // An is_read of 0 marks the item unread. INVISIBLE rather than GONE keeps the dot's space,
       // so the row does not shift between read and unread items.
       if (item.is_read == 0) {
           dotStart.visibility = View.VISIBLE
       } else {
           dotStart.visibility = View.INVISIBLE
       }

        //机构角色且认证类型为 ENT_ONLY 显示标签
        if (item.role == "institution" && TextUtils.equals(item.verify_type, "ENT_ONLY")) {
            tagImage.visibility = View.VISIBLE
        } else {
            tagImage.visibility = View.GONE
        }


         // A null, empty or whitespace-only comment hides the block. The reply below follows the
         // same rule, but toggles the whole commentLayout rather than just its text view.
         if (item.comment_content?.isNotBlank() == true) {
             commentContent.visibility = View.VISIBLE
             commentContent.text = item.comment_content
         } else {
             commentContent.visibility = View.GONE
         }

        if (item.reply_content?.isNotBlank() == true) {
            commentLayout.visibility = View.VISIBLE
            replyContent.text = item.reply_content
        } else {
            commentLayout.visibility = View.GONE
        }

        // Only the first entry of imgList is shown.
        if (item.imgList?.isNotEmpty() == true) {
            var img = item.imgList!![0].url
            if (img != null) {
                // Unless a processing query is already present, adds one asking for a JPEG resized
                // to width 600. It is joined with & when the URL already has a query and with ?
                // otherwise, so a.jpg?v=1 becomes a.jpg?v=1&x-oss-process=….
                if (!img.contains("?x-oss-process")) {
                    img = if (img.contains("?")) {

                        "$img&x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                    } else {
                        "$img?x-oss-process=image/format,jpg/resize,w_600,m_lfit"}
                }
                val width = item.imgList!![0].width
                val height = item.imgList!![0].height
                // Measures with unspecified specs so measuredWidth is known before the first
                // layout pass. The height change applies only when the image reports positive
                // width and height and this measurement is positive, and it is posted so it lands
                // after the current layout.
                imageBg.measure(0, 0)
                val currentWidth = imageBg.measuredWidth
                if (width > 0 && height > 0 && currentWidth > 0) {
                    val layoutParams = imageBg.layoutParams
                    layoutParams.height = CommonUtils.applyDimensionOffset(80f, 0.5f, 1).toInt()
                    imageBg.post {
                        imageBg.layoutParams = layoutParams
                    }
                }
                ImageLoaders.imageLoader(null).load(
                    imageBg,
                    img,
                    ImageLoadOptions(
                        R.mipmap.icon_placeholder, null, null, null,
                        false, false, false, false, true, 200, 0, 0, false, null, null
                    )
                )
            }
        } else {
            // With no images, the placeholder is shown at the same fixed height used above.
            imageBg.setImageResource(R.mipmap.icon_placeholder)
            val layoutParams = imageBg.layoutParams
            layoutParams.height = CommonUtils.applyDimensionOffset(80f, 0.5f, 1).toInt()
            imageBg.layoutParams = layoutParams
        }
        likeLayout?.let {
            // The like row opens the post the comment is on, as a tap on the row does.
            AppCommonUtils.setScaleClickListener(it, 0.92f) {
                (viewHolder as? BaseLoadMoreAdapter)?.emptyViewHolderFactory?.onItemClick(bindingAdapterPosition)
            }
        }
        // When the comment's author is the signed-in account, the send row is hidden and bind
        // returns early. With no account or user, currentUserId stays null, and TextUtils.equals
        // then matches only a null user_id.
        val otherUserId = item.user_id
        var currentUserId: String? = null
        TacAccountManager.currentAccount?.let {it->
            it.user?.let {
                currentUserId = it.user_id
            }
        }
        if (TextUtils.equals(currentUserId, otherUserId)) {
            sendLayout?.visibility = View.GONE
            return
        }
        sendLayout.visibility = View.VISIBLE
        // Otherwise the send row is shown, and its tap goes to ItemClickListener4 with the adapter
        // and this holder.
        AppCommonUtils.setScaleClickListener(sendLayout, 0.94f, ItemClickListener4(viewHolder, this, 22.toByte()))
    }

}
