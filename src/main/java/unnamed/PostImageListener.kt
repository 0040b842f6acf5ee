/*
 * Serves two callbacks for the post editing activity, chosen by variant. Variant 0 looks up the
 * image view at an adapter position. Any other variant replaces the images adapter's items with
 * one entry per Uri plus a final entry with the add icon, and returns Unit.
 */
package unnamed

import android.net.Uri
import android.widget.ImageView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostImageBean
import com.renvenia.tac.ui.post.activity.PostActivity

class PostImageListener(
    private val activity: PostActivity,
    private val variant: Byte
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        if (variant.toInt() == 0) {
            val pos = data as Int
            // Returns null when that position has no bound view holder, for example when it is
            // scrolled off screen.
            return (activity.binding as ActivityPostBinding).recyclerView.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<ImageView>(
                R.id.ivImage
            )
        } else {
            val dataList = data as List<Uri>
            val allimages = mutableListOf<PostImageBean>()
            allimages.addAll(
                dataList.map {
                    PostImageBean(false, it)
                }
            )
            // Trailing "add image" entry.
            allimages.add(
                PostImageBean(
                    true,
                    Uri.EMPTY,
                    R.mipmap.icon_post_add
                )
            )
            activity.imagesAdapter.setItems(allimages)
        }
        return Unit
    }
}
