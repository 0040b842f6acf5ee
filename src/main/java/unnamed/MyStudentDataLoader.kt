package unnamed

import com.renvenia.tac.model.bean.settings.MyStudentData
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * sss == 0 follows the student of the row at index; any other value unfollows. The row then shows
 * the new relationship status. Flow errors are logged and dropped.
 */
suspend fun MyStudentDataLoader(mss: MyStudentActivity, studentData: MyStudentData, index: Int, sss: Byte) {
    val postViewModel = ViewModelProvider(mss)[PostViewModel2::class.java]
    flow {
        emit(if (sss == 0.toByte()) postViewModel.followUser(studentData.user_id) else postViewModel.unfollowUser(studentData.user_id))
    }.onStart {
        Logger2.i("Load StudentDetail")
    }.catch {
        Logger2.w(it)
    }.collect { status ->
        (mss.adapter.items[index] as MyStudentData).relationship_status = status
        mss.adapter.notifyItemChanged(index)
    }
}
