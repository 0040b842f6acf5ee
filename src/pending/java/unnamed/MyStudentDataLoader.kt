package unnamed

import com.renvenia.tac.model.bean.settings.MyStudentData
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * sss == 0 selects requestByUserId and studentDataList. Any other value selects the relation
 * request and studentDataList02. Each emitted element i copies adapter data at index + i, not the
 * element itself, so that data must reach that far. Flow errors are logged and dropped.
 */
suspend fun MyStudentDataLoader(mss: MyStudentActivity, studentData: MyStudentData, index: Int, sss: Byte) {
    (if (sss == 0.toByte()) mss.userViewModel.requestByUserId(studentData.user_id) else mss.userViewModel.requestRelationByUserId(studentData.user_id)).onStart {
        Logger2.i("Load StudentDetail")
    }.catch {
        Logger2.w(it)
    }.collect { relationList ->
        relationList.forEachIndexed { i, it ->
            if (sss == 0.toByte()) mss.studentDataList?.add(mss.adapter.data[index + i])
            else mss.studentDataList02?.add(mss.adapter02.data[index + i])
        }
    }
}
