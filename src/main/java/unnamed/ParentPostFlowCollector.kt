package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ParentPostFlowCollector(
    val isFirst: Boolean,
    val owner: PostDetailFragment,
    val subjectId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = this.owner
        val model = owner.postDetailViewModel
        // The first load fetches the post (subjectId is its id) and later loads the next page of
        // its comments, with different start, error and collect handlers. Only the id is shared.
        if (isFirst) {
            flow { emit(model.repository.fetchPostDetail(subjectId.toString()).also { PostViewModel.parsePostImages(it) }) }
                .onStart { owner.showLoading() }
                .catch { owner.hideLoading(); ToastUtils.show(0, it.message) }
                .collect { owner.hideLoading(); owner.showPost(it) }
        } else {
            flow { emit(model.repository.fetchPostCommentList(owner.atomicPage.get() + 1, 20, subjectId.toString())) }
                .onStart { }
                .catch { owner.binding?.refreshLayout?.finishLoadMore(false); ToastUtils.show(0, it.message) }
                .collect { owner.atomicPage.incrementAndGet(); owner.mCommentAdapter.addItems(it.list, it.pagination?.hasMore ?: false) }
        }
    }
}
