package unnamed

/**
 * A result handed through MainThreadDispatcher to the callback waiting for it (the APK install's
 * outcome).
 */
sealed class DispatchPayload

/** The APK was installed. */
object InstallSuccess : DispatchPayload()

/** The install failed; message is the installer's, when it gave one. */
class InstallFailure(val message: String?) : DispatchPayload()

/** The user cancelled or declined the install. */
object InstallCancelled : DispatchPayload()
