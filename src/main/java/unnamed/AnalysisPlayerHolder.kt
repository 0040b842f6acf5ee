package unnamed

/**
 * The host an ExamAnalysisView reports its translation to (set with setTranslateHost). The exam
 * question page passes an ExamQuestionCallbacks, whose fragment shows and hides the loading view.
 */
interface AnalysisPlayerHolder
