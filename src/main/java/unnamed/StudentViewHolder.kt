/*
 * Fills one row of a student list from a MyStudentData: the avatar is loaded, the name and counts
 * are filled, and the follow button is styled by relationship_status. Views are looked up once
 * when the holder is built and reused on every bind.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.settings.MyStudentData

/**
 * A row of the institution's students (item_search): avatar, nickname, post and fan counts and
 * the follow button, which follows or unfollows through ClickActionListener kind 9.
 */
class StudentViewHolder(view: View) : BaseViewHolder(view) {

    val avatarView: ImageView = view.findViewById(R.id.ivAvatar)
    val nameView: TextView = view.findViewById(R.id.tvNickName)
    val dataView: TextView = view.findViewById(R.id.tvData)
    val followView: TextView = view.findViewById(R.id.tv_follow)

    override fun bind(item: Any?, adapter: RecyclerView.Adapter<*>?) {
        // The unchecked cast throws ClassCastException if the adapter hands in any item that is
        // not a MyStudentData.
        val student = item as MyStudentData
        ImageLoaders.getImageLoader(null).load(
            avatarView,
            student.avatar,
            ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null)
        )
        nameView.text = student.nickname
        // Two separately formatted strings joined by two spaces: the post count from fans_posts,
        // then the fan count from fans_fans.
        dataView.text = context.getString(R.string.fans_posts, student.post_count) + "  " +
            context.getString(R.string.fans_fans, student.fan_count)
        // Same labels as the fans rows: "friend" mutual, "following" followed, else follow.
        when {
            // TextUtils.equals accepts null, so a null or unknown status falls through to the
            // unselected follow style below.
            TextUtils.equals(student.relationship_status, "friend") -> {
                followView.text = context.getString(R.string.follow_mutual)
                followView.isSelected = true
                followView.background = context.getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp)
                followView.setTextColor(context.getColor(R.color.color_92949b))
            }
            TextUtils.equals(student.relationship_status, "following") -> {
                followView.text = context.getString(R.string.followed)
                followView.isSelected = true
                followView.background = context.getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp)
                followView.setTextColor(context.getColor(R.color.color_92949b))
            }
            else -> {
                followView.text = context.getString(R.string.follow)
                followView.isSelected = false
                followView.background = context.getDrawable(R.drawable.shape_rectangle_ce4126_stroke_14dp)
                followView.setTextColor(context.getColor(R.color.color_ce4126))
            }
        }
        // A new listener is set on each bind, so a recycled row acts on its current student rather
        // than an earlier one.
        followView.setOnClickListener(ClickActionListener(adapter, this, student, 9))
    }
}
