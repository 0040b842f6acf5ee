package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.MyChildBean

/**
 * The parent's linked children (avatar, gender, name) and, as the last row, "link to your child".
 * A child row calls selectListener, the last row actionListener; changeListener is for callers
 * that changed a child and want the list reloaded.
 */
class ChildrenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<MyChildBean>()
    var actionListener: (() -> Unit)? = null
    var selectListener: ((MyChildBean) -> Unit)? = null
    var changeListener: (() -> Unit)? = null

    fun setItems(list: List<MyChildBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_CHILD else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_CHILD) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_parent, parent, false)
        } else {
            TextView(parent.context).apply {
                val padding = DisplayUtils.dpToPx(parent.context, 16f)
                setPadding(padding, padding, padding, padding)
                setTextColor(parent.context.getColor(R.color.color_00376b))
                text = "+ " + parent.context.getString(R.string.link_to_your_child)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (getItemViewType(position) == TYPE_ADD) {
            view.setOnClickListener { actionListener?.invoke() }
            return
        }
        val child = items[position]
        ImageLoaders.getImageLoader(null).load(
            view.findViewById<RoundImageView>(R.id.ivAvatar)!!,
            child.avatar,
            ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null)
        )
        view.findViewById<ImageView>(R.id.ivGender)!!.setImageResource(
            if (child.gender == 2) R.mipmap.icon_mine_female else R.mipmap.icon_mine_male
        )
        view.findViewById<TextView>(R.id.tvName)!!.text = child.nickname
        // Unlinking is done on the child's detail screen.
        view.findViewById<View>(R.id.tvUnlink)!!.visibility = View.GONE
        view.setOnClickListener { selectListener?.invoke(child) }
    }

    companion object {
        private const val TYPE_CHILD = 0
        private const val TYPE_ADD = 1
    }
}
