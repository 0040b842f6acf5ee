package unnamed

import com.renvenia.tac.model.bean.medal.MedalItem

/** Click on a medal of a medal list; position is its place in itemList. */
interface MedalClickListener {
    fun openMedalDetail(item: MedalItem, itemList: List<MedalItem>, position: Int)
}
