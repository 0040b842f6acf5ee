package unnamed

/** The study-centre calls under the name some callers cast to; it is StudyDataRepository. */
typealias StudyCenterApi = StudyDataRepository
