package unnamed

/**
 * One platform's latest release, as /api/v1/common/lastversion sends it. is_force 1 means the
 * update may not be skipped.
 */
data class VersionInfo(
    val version: String?,
    val version_name: String?,
    val version_code: Int,
    val description: String?,
    val is_force: Int,
    val download_url: String?
)
