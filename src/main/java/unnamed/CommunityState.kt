package unnamed

import com.renvenia.tac.model.bean.post.PostBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The outcome of loading one page of a user's posts (UserPostsFragment): SUCCESS with the page's
 * posts, or ERROR with the envelope code (0 when the failure has none, e.g. no network).
 */
sealed class CommunityState {
    class SUCCESS(val records: List<PostBean>?) : CommunityState()
    class ERROR(val code: Int) : CommunityState()
}

/**
 * One page of userId's posts as a single CommunityState.
 */
fun PostViewModel.communityState(userId: String, page: Int): Flow<CommunityState> = flow {
    val state = try {
        CommunityState.SUCCESS(fetchUserPosts(userId, page).list)
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApiException) {
        CommunityState.ERROR(e.code)
    } catch (e: Exception) {
        CommunityState.ERROR(0)
    }
    emit(state)
}
