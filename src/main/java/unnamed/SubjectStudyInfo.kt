package unnamed

import com.renvenia.tac.model.bean.study.TreeDatum

/** The rows of a subject detail page: the summary row, then the subject's sections. */
data class SubjectStudyInfo(val rows: List<TreeDatum>)
