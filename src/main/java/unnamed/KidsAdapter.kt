/*
 * Fills each child row from a StudentRelation: createItemView inflates item_my_parent, and
 * bindItem loads the avatar, picks the gender icon, colours the name by the item's select flag,
 * hides the unlink view and sets up the tap. The click handler reads itemClickListener only when
 * the row is tapped, so a listener set after binding still receives the tap.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.StudentRelation

/**
 * The parent's children in ChangeKidsDialog: avatar, gender and name, the selected child in the
 * app colour. A tap goes to itemClickListener with the row's position.
 */
class KidsAdapter : ItemListAdapter<StudentRelation>() {

    var itemClickListener: AdapterListener? = null

    override fun createItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_my_parent, parent, false)

    override fun bindItem(view: View, item: StudentRelation, position: Int) {
        ImageLoaders.getImageLoader(null).load(
            view.findViewById<RoundImageView>(R.id.ivAvatar)!!,
            item.avatar,
            ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null)
        )
        // A gender of 2 shows the female icon; every other value, including 0, shows the male one.
        view.findViewById<ImageView>(R.id.ivGender)!!.setImageResource(
            if (item.gender == 2) R.mipmap.icon_mine_female else R.mipmap.icon_mine_male
        )
        val name = view.findViewById<TextView>(R.id.tvName)!!
        name.text = item.nickname
        // The colour is set on every bind, so a reused row never keeps another child's colour.
        name.setTextColor(view.context.getColor(if (item.select) R.color.color_00376b else R.color.color_1d2129))
        view.findViewById<View>(R.id.tvUnlink)!!.visibility = View.GONE
        view.setOnClickListener { itemClickListener?.onItemClick(position) }
    }
}
