package unnamed

/** The fans, message and exam calls under the name ServiceRepository uses; it is ExamFansRepository. */
typealias ExamFansService = ExamFansRepository
