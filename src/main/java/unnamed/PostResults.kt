package unnamed

import android.content.Intent
import android.os.Build
import com.renvenia.tac.model.bean.post.PostBean

/*
 * What a post screen hands back to a post list: a deleted post or an edited one. Split out of
 * ResultUtils so that helper file does not depend on the post list adapter.
 */

fun updatePostFromIntent(
    adapter: DiscoverPostAdapter,
    data: Intent?,
    onDeletePost: (Int) -> Unit,
) {
    if (data != null && data.getBooleanExtra("delete", false)) {
        val postBean: PostBean? = if (Build.VERSION.SDK_INT >= 33) {
            IntentExtras.getPostBean(data) as PostBean?
        } else {
            data.getParcelableExtra("postBean")
        }
        // The bean's id wins. The plain "postId" extra is used only when no bean was sent, and ids
        // of 0 or below are ignored.
        val postId: Int = postBean?.id ?: data.getIntExtra("postId", 0)
        if (postId > 0) onDeletePost(postId)
    } else if (data != null) {
        val updated: PostBean? = if (Build.VERSION.SDK_INT >= 33) {
            IntentExtras.getPostBean(data) as PostBean?
        } else {
            data.getParcelableExtra("postBean")
        }
        if (updated != null) {
            val posts = adapter.posts
            // Every entry must be a PostBean or the cast throws. Ads are skipped, so an ad sharing
            // the post's id is never replaced.
            var index = posts.indexOfFirst { (it as PostBean).id == updated.id && !it.isAd }
            if (index >= 0) posts[index] = updated

            val items = adapter.items
            val itemIndex = items.indexOfFirst { (it as PostBean).id == updated.id && !it.isAd }
            // Only the items list is redrawn; posts is updated without a notify.
            if (itemIndex != -1) {
                items[itemIndex] = updated
                adapter.notifyItemChanged(itemIndex)
            }
        }
    }
}

/**
 * A post screen's result: a deleted post runs onDeleted (the caller reloads), an edited post
 * replaces its entry in the adapter.
 */
fun handlePostResult(adapter: DiscoverPostAdapter, data: Intent?, onDeleted: () -> Unit) {
    updatePostFromIntent(adapter, data) { onDeleted() }
}
