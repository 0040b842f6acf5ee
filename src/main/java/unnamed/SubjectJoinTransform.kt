package unnamed

import com.renvenia.tac.model.bean.study.SubjectBean

/**
 * The transform of joinToString over a subject list: each subject stands as its module id, so a
 * list joins into "3,7,9" for the count queries. kind tells the callers apart.
 */
class SubjectJoinTransform(@Suppress("UNUSED_PARAMETER") kind: Int) : (SubjectBean) -> CharSequence {
    override fun invoke(subject: SubjectBean): CharSequence = subject.module_id.toString()
}
