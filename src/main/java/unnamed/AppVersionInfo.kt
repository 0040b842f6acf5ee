package unnamed

/**
 * The installed app's version, as CrashInitializer recorded it at start.
 */
object AppVersionInfo {

    val versionName: String?
        get() = GeneralUtils.currentTag

    val versionCode: Long
        get() = GeneralUtils.lastTimestamp
}
