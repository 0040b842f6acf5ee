package unnamed

/** An action target; a marker StudyDataRepository carries. */
interface Action
