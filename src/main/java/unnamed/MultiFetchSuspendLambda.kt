/*
 * Runs view-model fetches for several screens in coroutines. The two Ref-based helpers start their
 * tasks together with async inside coroutineScope, which returns only after every child finishes,
 * and store each result in the caller's Ref holders. The other two pass view-model results on to a
 * FlowCollector. If one async task throws, coroutineScope cancels its sibling and rethrows, so the
 * Refs may be left partly set.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.renvenia.tac.model.bean.CommonPagination
import com.renvenia.tac.model.bean.exam.ComboTestListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.jvm.internal.Ref

internal suspend fun fetchLoginAndCombo(
    comboRef: Ref.ObjectRef<Any?>,
    resultRef: Ref.ObjectRef<Any?>,
    taskHolder: ExamSubV2Fragment
) = coroutineScope {
    // When logged out, the combo slot gets an empty list with all-zero pagination, and only the
    // task with code 4 runs.
    if (!UserSession.isLoggedIn()) {
        comboRef.element = ComboTestListData(
            emptyList(),
            CommonPagination(0, false, 0, 0, 0)
        )
        val act1 = async { ComboRefreshLambda(taskHolder, 4.toByte()).invoke() }
        resultRef.element = act1.await()
        Unit
    } else {
        // Both tasks start before either is awaited, so they run at the same time.
        val ab = async { ComboRefreshLambda(taskHolder, 2.toByte()).invoke() }
        val act2 = async { ComboRefreshLambda(taskHolder, 3.toByte()).invoke() }
        comboRef.element = ab.await()
        resultRef.element = act2.await()
        Unit
    }
}

internal suspend fun createManager(
    viewModel: AdminAddViewModel,
    phone: String,
    nickname: String,
    phoneCode: String,
    collector: FlowCollector<Any?>
) {
    // POST /api/v1/user/create_manager with phone, nickname and phone_code; the "data" field.
    val result = viewModel.createManager(phone, phoneCode, nickname)
    collector.emit(result)
}

/**
 * The signature takes secondRef before firstRef, so callers must pass them in that order.
 */
internal suspend fun fetchExamPapers(
    fragment: ParentCheckChildExamFragment,
    secondRef: Ref.ObjectRef<Any?>,
    firstRef: Ref.ObjectRef<Any?>,
) = coroutineScope {
    val first = async { ExamCenterCoroutine(fragment, 0.toByte()).invoke(this) }
    val second = async { ExamCenterCoroutine(fragment, 1.toByte()).invoke(this) }
    firstRef.element = first.await()
    secondRef.element = second.await()
}

/**
 * emitAll suspends until the view model's flow completes and forwards each value it emits.
 */
internal suspend fun fetchUserInfo(
    viewModel: UserViewModel,
    first: String,
    second: String,
    third: String,
    collector: FlowCollector<Any?>
) {
    // The profile change of avatar (first), nickname (second) and signature (third).
    collector.emitAll(viewModel.updateUserInfo(first, second, third))
}
