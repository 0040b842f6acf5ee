package unnamed

/**
 * Uploads the statistics subject through the given client; set on a QuickTracker by
 * ViewUtils.trackSubject.
 */
class SubjectUploader(val client: ApiClient)
