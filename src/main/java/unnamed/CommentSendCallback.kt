package unnamed

/**
 * Told by CommentDialogFragment when send is tapped: the trimmed text, the @-mentions as a JSON
 * string ("" for none) and the picked image Uris.
 */
fun interface CommentSendCallback {
    fun onSelected(content: String, mentions: String, images: List<Any?>)
}
