package unnamed

import com.renvenia.tac.model.bean.study.SubjectBean

/**
 * Turns one list item into the text a joinToString call writes for it; kind 28 gives a subject's
 * id.
 */
class ItemTransforms(private val kind: Int) : (Any?) -> CharSequence {

    override fun invoke(item: Any?): CharSequence = when (kind) {
        28 -> (item as SubjectBean).module_id.toString()
        else -> item.toString()
    }
}
