package unnamed

/**
 * Where a zip file's central directory lies (ImageViewerUtils.findCentralDirectory): its offset
 * from the start of the file and its size in bytes.
 */
class CentralDirectory {
    var offset: Long = 0L
    var size: Long = 0L
}
