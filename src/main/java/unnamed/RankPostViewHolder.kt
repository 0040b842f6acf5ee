/*
 * Binds one row of a ranking list from a RankPostData item: nickname, like and star counts, the
 * rank number, an optional tag, the avatar, a follow button and a background image. Counts go
 * through formatCount, so large numbers are shortened with a w or k suffix. The row whose user_id
 * matches the current account gets the rank-head background with white text, and other rows the
 * white background with their own text colours; in both cases positions 0 to 2 get medal icons.
 * Before loading, the background image URL gets image-processing query parameters appended, and
 * the view's height is set to a computed fixed value.
 */
package unnamed

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.rank.RankPostData
import java.text.DecimalFormatSymbols
import java.util.Locale

class RankPostViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Each view is looked up once per holder; the !! makes a layout that lacks any of these ids
     * fail with NullPointerException when the holder is created, not during bind.
     */
    private val ivAvatar: ImageView = itemView.findViewById<ImageView>(R.id.ivAvatar)!!
    private val tvNickName: TextView = itemView.findViewById<TextView>(R.id.tvNickName)!!
    private val tvRank: TextView = itemView.findViewById<TextView>(R.id.tv_rank)!!
    private val tvLike: TextView = itemView.findViewById<TextView>(R.id.tvLike)!!
    private val tvCollect: TextView = itemView.findViewById<TextView>(R.id.tvCollect)!!
    private val tvFollowStatus: TextView = itemView.findViewById<TextView>(R.id.tvFollowStatus)!!
    val ivBg: ImageView = itemView.findViewById<ImageView>(R.id.iv_bg)!!
    private val cardView: CardView = itemView.findViewById<CardView>(R.id.card)!!
    private val ivTag: ImageView = itemView.findViewById<ImageView>(R.id.iv_tag)!!
    private val ivRank: ImageView = itemView.findViewById<ImageView>(R.id.ivRank)!!
    private val ivRankHead: ImageView = itemView.findViewById<ImageView>(R.id.iv_rank_tag_head)!!

    companion object {
        /**
         * Shortens a count: from 10000 up it is divided by 10000 with suffix w, from 1000 up by
         * 1000 with suffix k, and smaller or negative values print as they are; for example, 12345
         * gives 1.2w, 1500 gives 1.5k and 999 gives 999.
         */
        fun formatCount(count: Int): String {
            return when {
                count >= 10000 -> {
                    val wanValue = count / 10000.0
                    formatWithSuffix(wanValue, "w")
                }

                // Rounding happens only in formatWithSuffix, so 9999 becomes 9.999, formats as
                // 10.0 and ends up as 10k rather than switching to w.
                count >= 1000 -> {
                    val kValue = count / 1000.0
                    formatWithSuffix(kValue, "k")
                }

                else -> count.toString()
            }
        }

        /**
         * Formats with one decimal and drops a trailing separator-and-zero pair, so 1.0 gives 1
         * plus the suffix while 1.5 keeps its decimal.
         */
        fun formatWithSuffix(value: Double, suffix: String): String {
            // Uses the default locale and its decimal separator, so where it is a comma 1000
            // gives "1,0" and then "1k".
            val formatted = "%.1f".format(Locale.getDefault(), value)
            return if (formatted.endsWith("${DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator}0")) {
                // Cutting two characters removes the separator and the zero, so 2.0 with k becomes
                // 2k.
                formatted.substring(0, formatted.length - 2) + suffix
            } else {
                formatted + suffix
            }
        }
    }

    override fun bind(item: Any, adapter: RecyclerView.Adapter<*>) {
        // The item is cast straight to RankPostData, so a different item type makes this throw
        // ClassCastException.
        val rankPost = item as RankPostData

        //先赋一个默认图片
        val defaultImage = R.mipmap.icon_placeholder_small;
        tvNickName.text = rankPost.nickname
        tvNickName.requestLayout()
        tvLike.text = formatCount(rankPost.like_count)
        tvCollect.text = formatCount(rankPost.star_count)
        // The displayed rank is one-based, so position 0 shows 1.
        tvRank.text = "${bindingAdapterPosition + 1}"

        // The tag shows only for institution accounts whose verify_type is exactly ENT_ONLY.
        if (rankPost.role == UserRole.INSTITUTION.value && TextUtils.equals(rankPost.verify_type, "ENT_ONLY")) {
            ivTag.visibility = View.VISIBLE
        } else {
            ivTag.visibility = View.GONE
        }


        //排行榜的title是白色的
        val currentUserId = TacAccountManager.getCurrentAccount()?.user?.user_id ?: ""
        // Both branches set every text colour and the visibility of both rank icons, because
        // holders are recycled and a value left from an earlier row would otherwise stay.
        val isCurrentUser = rankPost.user_id == currentUserId
        if (isCurrentUser) {
            cardView.setBackgroundResource(R.drawable.shape_rectangle_rank_head)
            tvNickName.setTextColor(Color.parseColor("#ffffff"))
            tvLike.setTextColor(Color.parseColor("#ffffff"))
            tvCollect.setTextColor(Color.parseColor("#ffffff"))
            tvRank.setTextColor(Color.parseColor("#ffffff"))
            // Only the top three positions get a medal icon and a head badge; later rows hide the
            // medal and keep the badge's space with INVISIBLE.
            when (bindingAdapterPosition) {
                0 -> {
                    tvRank.setTextColor(Color.parseColor("#ffffff"))
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.mipmap.icon_rank_1)
                    ivRankHead.visibility = View.VISIBLE
                    ivRankHead.setBackgroundResource(R.mipmap.icon_rank_check_item_1)
                }

                1 -> {
                    tvRank.setTextColor(Color.parseColor("#ffffff"))
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.mipmap.icon_rank_2)
                    ivRankHead.visibility = View.VISIBLE
                    ivRankHead.setBackgroundResource(R.mipmap.icon_rank_check_item_2)
                }

                2 -> {
                    tvRank.setTextColor(Color.parseColor("#ffffff"))
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.mipmap.icon_rank_3)
                    ivRankHead.visibility = View.VISIBLE
                    ivRankHead.setBackgroundResource(R.mipmap.icon_rank_check_item_3)

                }

                else -> {
                    tvRank.setTextColor(Color.parseColor("#ffffff"))
                    ivRank.visibility = View.GONE
                    ivRankHead.visibility = View.INVISIBLE
                }
            }

        } else {
            cardView.setBackgroundResource(R.drawable.shape_rectangle_rank_head_white)
            tvNickName.setTextColor(Color.parseColor("#353738"))
            tvLike.setTextColor(Color.parseColor("#92949b"))
            tvCollect.setTextColor(Color.parseColor("#92949B"))
            // Same split by position as above, but here each of the top three ranks gets its own
            // text colour, and later rows share one more.
            when (bindingAdapterPosition) {
                0 -> {
                    tvRank.setTextColor(Color.parseColor("#ffff9000"))
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.mipmap.icon_rank_1)
                    ivRankHead.visibility = View.VISIBLE
                    ivRankHead.setBackgroundResource(R.mipmap.icon_rank_check_item_1)
                }

                1 -> {
                    tvRank.setTextColor(Color.parseColor("#ff829fba"))
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.mipmap.icon_rank_2)
                    ivRankHead.visibility = View.VISIBLE
                    ivRankHead.setBackgroundResource(R.mipmap.icon_rank_check_item_2)
                }

                2 -> {
                    tvRank.setTextColor(Color.parseColor("#ffca7425"))
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.mipmap.icon_rank_3)
                    ivRankHead.visibility = View.VISIBLE
                    ivRankHead.setBackgroundResource(R.mipmap.icon_rank_check_item_3)
                }

                else -> {
                    tvRank.setTextColor(Color.parseColor("#ff45454d"))
                    ivRank.visibility = View.GONE
                    ivRankHead.visibility = View.INVISIBLE
                }
            }
        }

        ImageLoaders.getImageLoader(null).e(
            ivAvatar, rankPost.avatar,
            ImageLoadOptions(
                defaultImage, null, defaultImage, null, false, false, false, false,
                true, 200, 0, 0, false, null, null
            )
        )

        val userId = rankPost.user_id
        val currentUserId2 = TacAccountManager.getCurrentAccount()?.user?.user_id
        // The follow button is hidden on the user's own row; TextUtils.equals also counts two
        // nulls as equal.
        val isCurrentUser2 = TextUtils.equals(currentUserId2, userId)

        if (isCurrentUser2) {
            tvFollowStatus.visibility = View.GONE
        } else {
            tvFollowStatus.visibility = View.VISIBLE
            // following and friend both show a selected, outlined button and differ only in their
            // label; any other status, null included, shows the unselected follow button.
            if (TextUtils.equals(rankPost.relationship_status, "following")) {
                tvFollowStatus.text = context.getString(R.string.followed)
                tvFollowStatus.isSelected = true
                tvFollowStatus.background =
                    tvFollowStatus.context.getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp)
                tvFollowStatus.setTextColor(tvFollowStatus.context.resources.getColor(R.color.color_92949b, null))
            } else if (TextUtils.equals(rankPost.relationship_status, "friend")) {
                tvFollowStatus.text = context.getString(R.string.follow_mutual)
                tvFollowStatus.isSelected = true
                tvFollowStatus.background =
                    tvFollowStatus.context.getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp)
                tvFollowStatus.setTextColor(tvFollowStatus.context.resources.getColor(R.color.color_92949b, null))
            } else {
                tvFollowStatus.text = context.getString(R.string.follow)
                tvFollowStatus.isSelected = false
                tvFollowStatus.background =
                    tvFollowStatus.context.getDrawable(R.drawable.shape_rectangle_ce4126_stroke_14dp)
                tvFollowStatus.setTextColor(tvFollowStatus.context.resources.getColor(R.color.color_ce4126, null))
            }
            // A new listener is set on each bind, replacing the one from the row this holder
            // showed before.
            tvFollowStatus.setOnClickListener(
                ClickActionListener(
                    adapter, this, rankPost, 12.toByte()
                )
            )
        }
        // Only the first image is used for the background.
        val imgList = rankPost.imgList
        if (!imgList.isNullOrEmpty()) {
            // 将原始URL转换为OSS URL
            var originalUrl = imgList[0].url
            // The processing parameter is added only if it is absent: with no query it starts one
            // with ?, and with an existing query it is joined with &, so a.jpg?t=1 becomes
            // a.jpg?t=1&x-oss-process=...; the value asks for a JPEG resized to width 600.
            if(!originalUrl.contains("?x-oss-process")){
                if(originalUrl.contains("?")){
                    originalUrl = "$originalUrl&x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                }else{
                    originalUrl = "$originalUrl?x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                }
            }
            Logger3.i("DiscoverAdapter", "position: $bindingAdapterPosition, firstImage: ${originalUrl}")
            val targetWidth = imgList[0].width
            val targetHeight = imgList[0].height
            // measure(0, 0) passes UNSPECIFIED specs, so the width is the view's own desired
            // width, not its laid-out one; when it is 0, the height is left unchanged.
            ivBg.measure(0, 0)
            val imageViewWidth = ivBg.getMeasuredWidth()
            if (targetWidth > 0 && targetHeight > 0 && imageViewWidth > 0) {
                val layoutParams = ivBg.layoutParams
                // The height comes from CommonUtils and does not depend on the image's width and
                // height, which are only checked to be positive.
                val targetHeightPx = CommonUtils.applyDimensionOffset(70f, 0.5f, 1).toInt()
                layoutParams.height = targetHeightPx
                // 确保布局参数生效
                ivBg.post {
                    ivBg.layoutParams = layoutParams
                }
            }
            ImageLoaders.getImageLoader(null).e(
                ivBg,
                originalUrl,
                ImageLoadOptions(
                    R.mipmap.icon_placeholder, null, null, null, false, false, false, false,
                    true, 200, 0, 0, false, null, null
                )
            )
        } else {
            // With no images, the placeholder is set directly and the same computed height is
            // applied at once, without the checks or the post used above.
            ivBg.setImageResource(R.mipmap.icon_placeholder)
            val layoutParams = ivBg.layoutParams
            val px = CommonUtils.applyDimensionOffset(70f, 0.5f, 1)
            layoutParams.height = px.toInt()
            ivBg.layoutParams = layoutParams
        }
    }
}
