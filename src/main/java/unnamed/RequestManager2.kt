package unnamed

import com.renvenia.tac.model.bean.post.PostBean
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Post lists pushed to the institution post list from elsewhere (a new list replaces the shown
 * one).
 */
object RequestManager2 {
    @JvmField
    val ItemModelList = MutableSharedFlow<List<PostBean>>(extraBufferCapacity = 1)
}
