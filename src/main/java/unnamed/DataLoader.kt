package unnamed

/**
 * A screen part that loads its data in several pieces for one user; FansCommentSender mode 0
 * starts the four pieces (0 to 3) side by side through DataLoadTask.
 */
fun interface DataLoader {
    suspend fun load(userId: String?, part: Int)
}
