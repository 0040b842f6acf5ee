package unnamed

/** Told when MediaScanClient has finished scanning its file. */
interface ScanListener {
    fun onScanFinished()
}
