package unnamed

import com.renvenia.tac.model.bean.study.SubjectBean

/**
 * The text a flow chip shows for its item; kind names the list: 16 subjects (the subject's name
 * in the current language), any other (15 editions, 17 tags, 18 systems) the item's own text.
 */
class FlowItemLabels(val kind: Byte) : (Any?) -> String {

    override fun invoke(item: Any?): String = when (kind.toInt()) {
        16 -> (item as SubjectBean).compatModuleName ?: ""
        else -> item?.toString() ?: ""
    }
}
