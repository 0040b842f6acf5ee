package unnamed

import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity

/**
 * Values ExamCreatePaperActivity hands out on demand; kind picks which: 0 the selected edition's
 * index, 1 the selected subject's, 2 the selected tag's, 3 a new ComboExamDownloadManager (the
 * screen's lazy download manager), any other the selected system's index. The indexes tell the
 * flow chips which one is shown as selected.
 */
class ExamCreatePaperSupplier(
    val activity: ExamCreatePaperActivity,
    val kind: Byte
) : () -> Any? {

    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> activity.editionIndex
        1 -> activity.subjectIndex
        2 -> activity.tagIndex
        3 -> ComboExamDownloadManager(activity)
        else -> activity.systemIndex
    }
}
