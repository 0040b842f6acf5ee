package unnamed

/**
 * What ShareAlertDialogFragment shares; it travels in the "arg_share_mode" argument under its
 * name. IMAGE shares a captured bitmap and shows the save-image button, LINK shares the link of
 * the ShareBean with its cover and shows the copy-link button.
 */
enum class ShareMode {
    IMAGE,
    LINK,
}
