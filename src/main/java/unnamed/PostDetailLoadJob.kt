package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.UserPostStatus
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The loads of the post body (PostDetailFragment). Kind 1 loads the post (GET /api/v1/post/detail)
 * and then the first page of its comments; kind 0 loads the next page of comments (load-more);
 * kind 2 reloads the first page of comments (after a comment was added or removed).
 */
class PostDetailLoadJob(
    private val fragment: PostDetailFragment,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> {
                fragment.binding?.loadingLayout?.setState(PageState.LOADING)
                val post = try {
                    fragment.postDetailViewModel.repository.fetchPostDetail(fragment.postId.toString())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger3.e("PostDetailFragment", "fetchPostDetail failed: ${e.message}")
                    fragment.binding?.loadingLayout?.setState(PageState.ERROR)
                    return
                }
                PostViewModel.parsePostImages(post)
                fragment.showPost(post)
                fragment.binding?.loadingLayout?.setState(PageState.CONTENT)
                fragment.atomicPage.set(1)
                loadComments(1)
            }
            2 -> {
                fragment.atomicPage.set(1)
                loadComments(1)
            }
            else -> loadComments(fragment.atomicPage.get() + 1)
        }
    }

    /** Page page of the comments: page 1 replaces the list, a later page is appended. */
    private suspend fun loadComments(page: Int) {
        val binding = fragment.binding
        try {
            val data = fragment.postDetailViewModel.repository.fetchPostCommentList(page, 20, fragment.postId.toString())
            val hasMore = data.pagination?.hasMore ?: false
            fragment.atomicPage.set(page)
            if (page == 1) {
                fragment.mCommentAdapter.replaceItems(data.list, hasMore)
            } else {
                fragment.mCommentAdapter.addItems(data.list, hasMore)
            }
            val empty = fragment.mCommentAdapter.items.isEmpty()
            binding?.llNoComments?.visibility = if (empty) View.VISIBLE else View.GONE
            binding?.rvComments?.visibility = if (empty) View.GONE else View.VISIBLE
            binding?.refreshLayout?.finishLoadMore()
            binding?.refreshLayout?.setEnableLoadMore(hasMore)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger3.e("PostDetailFragment", "comments page $page failed: ${e.message}")
            binding?.refreshLayout?.finishLoadMore(false)
            if (fragment.isAdded) ToastUtils.showToast(0, e.message ?: fragment.getString(R.string.net_error))
        }
    }
}

/** Shows post in the body (title, text, time, school, images, counts) and in the host's header. */
fun PostDetailFragment.showPost(post: PostBean) {
    postBean = post
    val binding = binding ?: return
    binding.tvTitle.text = post.title ?: ""
    binding.tvTitle.visibility = if (post.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvContent.text = post.content ?: ""
    binding.tvDate.text = AppCommonUtils.formatRelativeTime(post.create_time)
    val school = post.user?.ext
    val schoolName = if (java.util.Locale.getDefault().language == "zh") school?.cn_name else school?.en_name
    binding.llSchool.visibility = if (schoolName.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvSchool.text = schoolName ?: ""
    val images = ArrayList<StringHolder>()
    post.imgList?.forEach { img ->
        val url = img.url
        if (!url.isNullOrEmpty()) images.add(StringHolder().apply { label = url })
    }
    binding.banner.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    if (images.isNotEmpty()) binding.banner.play(images)
    binding.tvCommentNum.text = post.comments.toString()
    showPostStatus(post)
    (activity as? PostDetailActivity)?.bindPost(post)
}

/** The like and star icons and counts of the loaded post. */
fun PostDetailFragment.showPostStatus(post: PostBean) {
    val binding = binding ?: return
    binding.ivLike.isSelected = post.user_post_status?.like == true
    binding.ivCollect.isSelected = post.user_post_status?.star == true
    binding.tvLikeNum.text = post.likes.toString()
    binding.tvCollectNum.text = post.stars.toString()
}

/** Reloads the post and its first page of comments (the retry of the loading layout). */
fun PostDetailFragment.loadPost() {
    lifecycleScope.launch { PostDetailLoadJob(this@loadPost, 1).invoke(this) }
}

/** Likes the post, or takes the like back when it is liked (POST /api/v1/post/like|unlike/{id}). */
suspend fun PostDetailFragment.toggleLike() {
    val post = postBean ?: return
    val liked = post.user_post_status?.like == true
    togglePostFlag("/api/v1/post/" + (if (liked) "unlike/" else "like/") + post.id, mapOf("type" to "1"), post)
}

/** Stars the post, or takes the star back when it is starred (POST /api/v1/post/star|unstar/{id}). */
suspend fun PostDetailFragment.toggleStar() {
    val post = postBean ?: return
    val starred = post.user_post_status?.star == true
    togglePostFlag("/api/v1/post/" + (if (starred) "unstar/" else "star/") + post.id, emptyMap(), post)
}

/** Sends the toggle and shows the counts and flags the server answers. */
private suspend fun PostDetailFragment.togglePostFlag(path: String, params: Map<String, Any?>, post: PostBean) {
    try {
        val body = ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, HttpMethod.POST))
        val data = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
        if (data != null) {
            post.likes = data.get("likes")?.asInt ?: post.likes
            post.stars = data.get("stars")?.asInt ?: post.stars
            data.getAsJsonObject("user_post_status")?.let {
                post.user_post_status = UserPostStatus(it.get("star")?.asBoolean == true, it.get("like")?.asBoolean == true)
            }
        }
        showPostStatus(post)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
    }
}

/**
 * Deletes the post (DELETE /api/v1/post/{id}); on success the screen closes and tells the list
 * to drop it.
 */
suspend fun PostDetailFragment.deletePost() {
    try {
        ApiException.check(RequestHelper().postWithContext("/api/v1/post/$postId", emptyMap(), emptyMap(), true, HttpMethod.DELETE))
        (activity as? PostDetailActivity)?.finishWithResult(true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
    }
}

/**
 * Deletes a comment or a reply (DELETE /api/v1/post/comment/{id}) and loads the first page of
 * comments again.
 */
suspend fun PostDetailFragment.deleteComment(commentId: Int) {
    try {
        ApiException.check(RequestHelper().postWithContext("/api/v1/post/comment/$commentId", emptyMap(), emptyMap(), true, HttpMethod.DELETE))
        PostDetailLoadJob(this, 2).invoke(lifecycleScope)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
    }
}

/**
 * Sends a comment on the post: replyTo is the comment answered (0 for none), mentions the
 * @-mentions as JSON, imgs the uploaded pictures as JSON ("" for none). While it is sent the
 * comment dialog takes no second send (isPublishing); on success the dialog closes, the post's
 * comment count goes up by one and the first page of comments is loaded again.
 */
suspend fun PostDetailFragment.submitComment(content: String, replyTo: Int, replyToUid: String?, mentions: String, imgs: String) {
    val dialog = childFragmentManager.findFragmentByTag("CommentDialog") as? CommentDialogFragment
    dialog?.isPublishing = true
    try {
        Logger3.i("PostDetailFragment", "submit comment replyTo=$replyTo replyToUid=$replyToUid")
        postDetailViewModel.repository.commentPost(postId, replyTo, content, imgs.ifEmpty { null }, mentions.ifEmpty { null }, null)
        dialog?.dismissAllowingStateLoss()
        binding?.tvCommentNum?.let { it.text = ((it.text.toString().toIntOrNull() ?: 0) + 1).toString() }
        PostDetailLoadJob(this, 2).invoke(lifecycleScope)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
    } finally {
        dialog?.isPublishing = false
        hideLoading()
    }
}
