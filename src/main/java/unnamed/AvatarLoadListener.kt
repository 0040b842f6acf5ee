package unnamed

/**
 * Error callback of UserCenterFragment.loadAvatar: logs which avatar (tag) failed to load and its
 * URL.
 */
class AvatarLoadListener(private val tag: String, private val url: String) : () -> Unit {
    override fun invoke() {
        Logger3.e("UserCenterFragment", "loadAvatar $tag failed: url=$url")
    }
}
