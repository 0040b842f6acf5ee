package unnamed

/**
 * Where ShareAlertDialogFragment sends a share. The order follows the dialog's buttons (ll_msg,
 * ll_wx, ll_wxcircle, ll_image, ll_link), which pick their target by index.
 */
enum class ShareTarget {
    /** The system share sheet (messages and other apps). */
    MESSAGE,
    /** A WeChat chat. */
    FRIEND,
    /** WeChat Moments. */
    MOMENTS,
    /** Saves the image to the gallery. */
    IMAGE,
    /** Copies the link to the clipboard. */
    LINK,
}
