package unnamed

/**
 * The push statistics tracker built by ViewUtils.createTracker. It keeps the builder's settings,
 * and the subject uploader that ViewUtils.trackSubject sets when uploads are allowed.
 */
class QuickTracker(builder: TrackerBuilder) {
    val config: TrackerConfig = builder.config
    /** Set while tracking runs; EventReceiver kind 1 restarts tracking on reconnect only then. */
    val running = java.util.concurrent.atomic.AtomicBoolean(false)
    val poolSize: Int = builder.threadPoolSize
    val queueSize: Int = builder.queueSize
    var uploader: SubjectUploader? = null
}
