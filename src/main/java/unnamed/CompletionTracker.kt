package unnamed

/** Something that is marked done once; DispatchFunction label 2 sets completed. */
interface CompletionTracker {
    var completed: Boolean
}
