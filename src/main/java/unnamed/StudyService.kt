package unnamed

/** The exam paper calls under the name some callers cast to; it is ExamFansRepository. */
typealias StudyService = ExamFansRepository
