package unnamed

/**
 * What was tapped on a post card of the user's post list (UserPostsFragment2): the card itself,
 * its like, favorite, follow or share button.
 */
enum class PostAction {
    ITEM_CLICK,
    LIKE_CLICK,
    COLLECT_CLICK,
    FOLLOW_CLICK,
    SHARE_CLICK,
}
