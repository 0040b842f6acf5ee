package unnamed

/**
 * Events on EventsViewModel.sharedEvents that tell the exam screens a paper was created, deleted
 * or changed, so they fetch their combo lists again.
 */
class ExamCreatedEvent

class ExamDeletedEvent

class ExamUpdatedEvent
