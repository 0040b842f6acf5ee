package unnamed

/** Extra keys of the post detail intent sent from the user's post list (UserPostsFragment2). */
object AppConstant {
    /** The row of the post in the list. */
    const val POST_POSITION = "post_position"
    /** The post as JSON. */
    const val POST_LOCATION_DATA = "post_location_data"
    /** Whether the viewer likes the post. */
    const val POST_IS_LIKE = "post_is_like"
    const val POST_LIKE_COUNT = "post_like_count"
    const val POST_FAVORITE_COUNT = "post_favorite_count"
}
