package unnamed

import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean

/** Click on an institution paper set in the user's combo list. */
interface InstitutionClickListener {
    fun openInstitutionComboList(bean: InstitutionPaperSetsBean)
}
