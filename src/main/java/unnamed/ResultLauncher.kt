package unnamed

/** The activity-result launcher under the name some screens use. */
typealias ResultLauncher<I> = androidx.activity.result.ActivityResultLauncher<I>
