package unnamed

/**
 * Media types the picker can offer, with their MIME type strings and file name extensions (the
 * Matisse picker's MimeType).
 */
enum class MediaMimeType(val mimeType: String, vararg extensions: String) {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    /** File name extensions of this type, lower case without the dot. */
    val extensions: Set<String> = extensions.toSet()

    override fun toString(): String = mimeType
}
