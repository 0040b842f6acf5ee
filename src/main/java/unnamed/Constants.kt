package unnamed

/** Shared request codes. */
object Constants {
    /** Request code of the storage/camera permission request made from the registration photo picker. */
    const val REQUEST_CODE_CAMERA_PERMISSION = 100
}
