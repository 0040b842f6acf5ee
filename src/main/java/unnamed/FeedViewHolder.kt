/*
 * Binds one recycler cell as either a feed post (including ad entries) or a message-start entry.
 * init picks the layout's views by viewType, and bind fills them from the data. Post covers load
 * the first image with a resize and format query parameter appended. The cover height follows the
 * image's aspect ratio within fixed bounds, and when no width is known yet the code resets to the
 * default height and posts CoverSizeRunnable to size it later. getCoverWidth, resetCoverHeight and
 * adjustCoverHeight all cast coverView to TopRoundImageView, which only the non-message layout
 * supplies.
 */
package unnamed

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.roundimageview.TopRoundImageView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.message.MessageStartItem
import com.renvenia.tac.model.bean.post.PostBean
import java.util.Locale

/**
 * viewType is read again in bind: init uses the message layout only for 1, while bind treats 0 as
 * a post and every other value as a message entry.
 */
class FeedViewHolder(view: View, val viewType: Byte) : BaseViewHolder(view) {
    /**
     * Each field is set in both init branches but points at a different view per layout. In the
     * message layout, titleView is the nickname, nameView the reply date, likeIconView the image,
     * actionView the thank row and coverView the unread dot.
     */
    val titleView: TextView
    val contentView: TextView
    val coverView: View
    val tagView: ImageView
    val avatarView: ImageView
    val nameView: TextView
    val likeIconView: ImageView
    val actionView: View

    init {
        when {
            // Every val must be assigned in both branches, and each findViewById is followed by
            // !!, so a layout missing any of these ids throws here.
            viewType.toInt() != 1 -> {
                titleView = view.findViewById<TextView>(R.id.tvTitle)!!
                contentView = view.findViewById<TextView>(R.id.tvSchool)!!
                // Looked up as TopRoundImageView because bind and the cover-sizing helpers cast
                // coverView to that type.
                coverView = view.findViewById<TopRoundImageView>(R.id.imageView)!!
                avatarView = view.findViewById<ImageView>(R.id.ivAvatar)!!
                nameView = view.findViewById<TextView>(R.id.tvUserName)!!
                likeIconView = view.findViewById<ImageView>(R.id.ivLike)!!
                actionView = view.findViewById<TextView>(R.id.tvLikeNum)!!
                tagView = view.findViewById<ImageView>(R.id.iv_tag)!!
            }

            else -> {
                avatarView = view.findViewById<ImageView>(R.id.ivAvatar)!!
                titleView = view.findViewById<TextView>(R.id.tvNickName)!!
                contentView = view.findViewById<TextView>(R.id.tvMessageContent)!!
                nameView = view.findViewById<TextView>(R.id.tv_replay_date)!!
                likeIconView = view.findViewById<ImageView>(R.id.iv_bg)!!
                actionView = view.findViewById<LinearLayout>(R.id.ll_thank)!!
                coverView = view.findViewById<View>(R.id.dotStart)!!
                tagView = view.findViewById<ImageView>(R.id.iv_tag)!!
            }
        }
    }

    /**
     * data must be a PostBean when viewType is 0 and a MessageStartItem otherwise; the as casts
     * throw ClassCastException on a mismatch. clickListener is the adapter, and it is passed on to
     * the click actions.
     */
    override fun bind(data: Any?, clickListener: RecyclerView.Adapter<*>) {
        when (viewType.toInt()) {
            0 -> {
                val loader = ImageLoaders.defaultImageLoader
                val item = data as PostBean
                val placeholderId = R.mipmap.icon_placeholder_small
                val imagePlaceholderId = R.mipmap.icon_placeholder
                val coverImageView = coverView as TopRoundImageView
                // The corner radius is set again on every bind, converted from 16 dp by dpToPx.
                coverImageView.setBorderRadius(
                    DisplayUtils.dpToPx(
                        itemView.context,
                        16f
                    )
                )

                val item1 = item
                // Holders are recycled, so the ad branch hides the school, tag, like icon and
                // count, and the post branch must set the like views visible again.
                if (item1.isAd) {
                    val coverImageView = coverView as TopRoundImageView
                    val titleView = titleView
                    contentView.visibility = View.GONE
                    tagView.visibility = View.GONE
                    likeIconView.visibility = View.GONE
                    (actionView as TextView).visibility = View.GONE
                    val imageUrl = item1.image
                    if (imageUrl != null && imageUrl.isNotEmpty()) {
                        // Examples: "a.jpg" gains "?x-oss-process=…", "a.jpg?v=1" gains
                        // "&x-oss-process=…", and a URL already containing "?x-oss-process" is
                        // used unchanged.
                        val finalUrl = if (imageUrl.contains("?x-oss-process")) {
                            imageUrl
                        } else if (imageUrl.contains("?")) {
                            imageUrl + "&x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                        } else {
                            imageUrl + "?x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                        }
                        loader.load(
                            coverImageView,
                            finalUrl,
                            ImageLoadOptions(
                                imagePlaceholderId, null, null, null,
                                false, false, false, false, true,
                                200, 0, 0, false, null, null
                            )
                        )
                    } else {
                        coverImageView.setImageResource(R.mipmap.icon_placeholder)
                    }
                    // Ad covers always get the default height, whatever the image's size.
                    resetCoverHeight()

                    // The title falls back to content when it is null or empty. For example, title
                    // "" with content "Hi" shows "Hi", and if both are empty the title view is
                    // hidden.
                    val titleText = item1.title?.takeIf { it.isNotEmpty() } ?: item1.content
                    if (titleText.isNullOrEmpty()) {
                        titleView.visibility = View.GONE
                    } else {
                        titleView.visibility = View.VISIBLE
                        titleView.text = titleText
                    }

                    val avatar = item1.avatar
                    val avatarOptions = ImageLoadOptions(
                        placeholderId, null, null, avatar ?: "",
                        false, false, false, false, true,
                        200, 0, 0, false, null, null
                    )
                    ImageLoaders.getImageLoader(null).load(avatarView, avatar, avatarOptions)
                    nameView.text = item1.nickname
                    // The whole item scales to 0.97 when clicked; ad items pass type 1 to
                    // FeedItemClickAction and posts pass 0.
                    AppCommonUtils.setScaleClickListener(
                        itemView,
                        0.97f,
                        FeedItemClickAction(clickListener, this, 1.toByte())
                    )
                } else {
                    likeIconView.visibility = View.VISIBLE
                    (actionView as TextView).visibility = View.VISIBLE

                    val currentLang = Locale.getDefault().language
                    // A "zh" locale shows cn_name; other locales use short_name_en, falling back
                    // to en_name only when it is null. An empty short name is not replaced, so the
                    // view is hidden.
                    val name = if (currentLang == "zh") {
                        item1.user?.ext?.cn_name
                    } else {
                        item1.user?.ext?.short_name_en
                            ?: item1.user?.ext?.en_name
                    }
                    if (TextUtils.isEmpty(name)) {
                        contentView.visibility = View.GONE
                    } else {
                        contentView.visibility = View.VISIBLE
                        contentView.text = name
                    }

                    val role = item1.user?.role
                    // The badge shows only for the "institution" role with verify_type exactly
                    // "ENT_ONLY"; TextUtils.equals also accepts a null verify_type.
                    if (role == "institution") {
                        if (TextUtils.equals(item1.user?.verify_type, "ENT_ONLY")) {
                            tagView.visibility = View.VISIBLE
                        } else {
                            tagView.visibility = View.GONE
                        }
                    } else {
                        tagView.visibility = View.GONE
                    }

                    val imgListV2 = item1.imgList
                    if (imgListV2 != null && imgListV2.isNotEmpty() && imgListV2[0].url != null) {
                        // A null first image URL takes the placeholder branch below, like an
                        // empty image list.
                        val imageUrl = imgListV2[0].url!!
                        val finalUrl = if (imageUrl.contains("?x-oss-process")) {
                            imageUrl
                        } else if (imageUrl.contains("?")) {
                            imageUrl + "&x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                        } else {
                            imageUrl + "?x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                        }
                        val imgWidth = imgListV2[0].width
                        val imgHeight = imgListV2[0].height
                        // A positive width sizes the cover at once. Otherwise the default height
                        // is applied and CoverSizeRunnable, carrying the image size, is posted to
                        // the item's message queue so it runs after this bind.
                        val rawWidth = getCoverWidth()
                        if (rawWidth > 0) {
                            adjustCoverHeight(imgWidth, imgHeight, this, rawWidth)
                        } else {
                            resetCoverHeight()
                            itemView.post(
                                CoverSizeRunnable(
                                    this,
                                    imgWidth,
                                    imgHeight,
                                    0.toByte()
                                )
                            )
                        }
                        val coverImageView = coverView as TopRoundImageView
                        loader.load(
                            coverImageView,
                            finalUrl,
                            ImageLoadOptions(
                                imagePlaceholderId, null, null, null,
                                false, false, false, false, true,
                                200, 0, 0, false, null, null
                            )
                        )
                    } else {
                        (coverView as TopRoundImageView).setImageResource(R.mipmap.icon_placeholder)
                        resetCoverHeight()
                    }

                    // Unlike the ad branch, there is no fallback to content here: an empty post
                    // title hides the title view.
                    if (TextUtils.isEmpty(item1.title)) {
                        titleView.visibility = View.GONE
                    } else {
                        titleView.visibility = View.VISIBLE
                        titleView.text = item1.title
                    }

                    // For the current user's own post, the account's avatar is preferred, falling
                    // back to the post user's avatar. For other posts, only the post user's avatar
                    // is used. The nickname at the next step follows the same rule.
                    val avatarUrl = if (!AppUtils2.isPostOwnedByCurrentUser(item1)) item1.user?.avatar
                    else (TacAccountManager.currentAccount?.user?.avatar ?: item1.user?.avatar)
                    val avatarOptions = ImageLoadOptions(
                        placeholderId, null, null, avatarUrl ?: "",
                        false, false, false, false, true,
                        200, 0, 0, false, null, null
                    )
                    ImageLoaders.getImageLoader(null).load(avatarView, avatarUrl, avatarOptions)

                    val nickName = if (!AppUtils2.isPostOwnedByCurrentUser(item1)) item1.user?.nickname
                    else (TacAccountManager.currentAccount?.user?.nickname ?: item1.user?.nickname)
                    nameView.text = nickName
                    val item1UserPostStatus = item1.user_post_status
                    // A null user_post_status counts as not liked.
                    if (item1UserPostStatus != null && item1UserPostStatus.like) {
                        likeIconView.setImageResource(R.mipmap.icon_discover_like)
                    } else {
                        likeIconView.setImageResource(R.mipmap.icon_discover_unlike)
                    }
                    (actionView as TextView).text = item1.likes.toString()
                    AppCommonUtils.setScaleClickListener(
                        itemView,
                        0.97f,
                        FeedItemClickAction(clickListener, this, 0.toByte())
                    )
                }
            }

            else -> {
                val messageStartItem = data as MessageStartItem
                titleView.text = messageStartItem.nickname
                contentView.text = messageStartItem.body
                // In the message layout, nameView is the reply-date view, so it shows create_time
                // formatted as relative time.
                nameView.text =
                    AppCommonUtils.formatRelativeTime(messageStartItem.create_time)
                val avatar = messageStartItem.avatar
                val placeholderId = R.mipmap.icon_placeholder_small
                val avatarOptions = ImageLoadOptions(
                    placeholderId, null, null, null,
                    false, false, false, false, true,
                    200, 0, 0, false, null, null
                )
                ImageLoaders.getImageLoader(null).load(avatarView, avatar, avatarOptions)

                val `is_read` = messageStartItem.`is_read`
                // is_read 0 shows the unread dot; any other value makes it INVISIBLE, which keeps
                // its space instead of collapsing it.
                if (`is_read` == 0) {
                    coverView.visibility = View.VISIBLE
                } else {
                    coverView.visibility = View.INVISIBLE
                }

                val role = messageStartItem.role
                if (role == "institution" && TextUtils.equals(messageStartItem.verify_type, "ENT_ONLY")) {
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }
                val userId = messageStartItem.user_id
                val userInfo = TacAccountManager.currentAccount?.user
                // With no signed-in account, userInfo is null and the comparison is true only when
                // user_id is also null. So entries with a user_id still show the thank row.
                val isSelfPost = TextUtils.equals(userInfo?.user_id, userId)
                if (!isSelfPost) {
                    (actionView as LinearLayout).visibility = View.VISIBLE
                    // The thank row, not the whole item, gets the scale-click behaviour, at 0.94,
                    // with type 23 passed to ItemClickListener4.
                    AppCommonUtils.setScaleClickListener(
                        actionView as LinearLayout,
                        0.94f,
                        ItemClickListener4(clickListener, this, 23.toByte())
                    )
                } else {
                    (actionView as LinearLayout).visibility = View.GONE
                }

                // Without images, or with no first image URL, the cell shows the placeholder at
                // the fixed height built from 80.
                if (messageStartItem.imgList == null || messageStartItem.imgList!!.isEmpty() || messageStartItem.imgList!![0].url == null) {
                    // likeIconView is the message image here; the placeholder gets the fixed
                    // height from 80 so recycled cells do not keep an earlier height.
                    likeIconView.setImageResource(R.mipmap.icon_placeholder)
                    val layoutParams = likeIconView.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height =
                        CommonUtils.applyDimensionOffset(80f, 0.5f, 1).toInt()
                    likeIconView.layoutParams = layoutParams
                } else {
                    // A null URL is handled by the placeholder branch above.
                    val imageUrl = messageStartItem.imgList!![0].url!!
                    val finalUrl = if (imageUrl.contains("?x-oss-process")) {
                        imageUrl
                    } else if (imageUrl.contains("?")) {
                        imageUrl + "&x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                    } else {
                        imageUrl + "?x-oss-process=image/format,jpg/resize,w_600,m_lfit"
                    }
                    val imgWidth = messageStartItem.imgList!![0].width
                    val imgHeight = messageStartItem.imgList!![0].height
                    // UNSPECIFIED measurement gives the image view's natural width even before the
                    // cell is laid out.
                    likeIconView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val coverWidth = likeIconView.measuredWidth

                    // The layout params are posted to DispatchRunnable2 only when the image width,
                    // image height and measured width are all positive. Otherwise the height stays
                    // as an earlier bind left it.
                    if (imgWidth > 0 && imgHeight > 0 && coverWidth > 0) {
                        val coverLayoutParams =
                            likeIconView.layoutParams as ViewGroup.LayoutParams
                        coverLayoutParams.height =
                            CommonUtils.applyDimensionOffset(80f, 0.5f, 1).toInt().toFloat().toInt()
                        likeIconView.post(
                            DispatchRunnable2(
                                this,
                                coverLayoutParams,
                                18.toByte()
                            )
                        )
                    }

                    // The image loads whether or not the height step above ran.
                    ImageLoaders.getImageLoader(null).load(
                        likeIconView, finalUrl, ImageLoadOptions(
                            R.mipmap.icon_placeholder, null, null, null,
                            false, false, false, false, true,
                            200, 0, 0, false, null, null
                        )
                    )
                }
            }
        }
    }

    // 依次取封面、条目、父容器一半的宽度，都拿不到时按屏幕宽度一半减去边距估算
    fun getCoverWidth(): Int {
        (coverView as TopRoundImageView).width.takeIf { it > 0 }?.let { return it }
        // The item's own width is returned whole, while a parent's width is halved below.
        itemView.width.takeIf { it > 0 }?.let { return it }
        val parentWidth = (itemView.parent as? View)?.width ?: 0
        // For example, a parent 1000 px wide gives 500.
        if (parentWidth > 0) return parentWidth / 2

        val horizontalPadding = DisplayUtils.dpToPx(itemView.context, 20f)
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Resources.getSystem() gives the whole display's metrics. For example, a 1080 px screen
        // with a 20 dp padding of 60 px gives 540 − 60 = 480.
        return (screenWidth / 2) - horizontalPadding
    }

    /**
     * The default height from 130 matches adjustCoverHeight's lower bound, so a reset cover and
     * the shortest sized cover are equally tall.
     */
    fun resetCoverHeight() {
        val coverImageView = coverView as TopRoundImageView
        val layoutParams = coverImageView.layoutParams as ViewGroup.LayoutParams
        layoutParams.height =
            CommonUtils.applyDimensionOffset(130f, 0.5f, 1).toInt()
        coverImageView.layoutParams = layoutParams
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can use FeedViewHolder.adjustCoverHeight
         * directly.
         */
        @JvmStatic
        fun adjustCoverHeight(
            imgWidth: Int, imgHeight: Int, holder: FeedViewHolder, coverWidth: Int
        ) {
            // Any non-positive size falls back to resetCoverHeight, which also guards the division
            // by imgWidth.
            if (imgWidth > 0 && imgHeight > 0 && coverWidth > 0) {
                val cardWidth = coverWidth
                val scale = cardWidth * 1.0f / imgWidth
                // Worked example: a cover 300 wide and an image of 600×1000 give a scale of 0.5
                // and a height of 500. If the bounds from 130 and 216 came to 260 and 432, the
                // height would be clamped to 432.
                val finalH =
                    (imgHeight * scale).coerceIn(CommonUtils.applyDimensionOffset(130f, 0.5f, 1).toInt().toFloat(), CommonUtils.applyDimensionOffset(216f, 0.5f, 1).toInt().toFloat())
                    .toInt()
                val coverImageView = holder.coverView as TopRoundImageView
                val layoutParams =
                    coverImageView.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = finalH
                coverImageView.layoutParams = layoutParams
            } else {
                holder.resetCoverHeight()
            }
        }
    }
}
