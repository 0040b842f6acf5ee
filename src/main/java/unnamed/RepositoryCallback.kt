package unnamed

/** The callback a StudyDataRepository of an unlisted kind holds; owner is that repository. */
class RepositoryCallback(@JvmField val owner: StudyDataRepository)
