@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.renvenia.tac.model.bean.CommonPagination
import com.renvenia.tac.model.bean.exam.ComboTestListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logged-out users get an empty combo page and only one request runs. Logged-in users get two
 * requests run concurrently.
 */
internal suspend fun fetchLoginAndCombo(
    comboRef: RefBox,
    resultRef: RefBox,
    taskHolder: CoroutineTaskHolder
) = coroutineScope {
    if (!UserSession.isLoggedIn()) {
        comboRef.value = ComboTestListData(
            emptyList(),
            CommonPagination(0, false, 0, 0, 0)
        )
        val act1 = async(
            block = ComboRefreshLambda(
                taskHolder,
                null,
                4.toByte()
            ) as suspend CoroutineScope.() -> Any?
        )
        resultRef.value = act1.await()
        Unit
    } else {
        // Both requests run in this coroutineScope. If either fails, the other is cancelled and
        // the exception propagates.
        val ab = async(
            block = ComboRefreshLambda(
                taskHolder,
                null,
                2.toByte()
            ) as suspend CoroutineScope.() -> Any?
        )
        val act2 = async(
            block = ComboRefreshLambda(
                taskHolder,
                null,
                3.toByte()
            ) as suspend CoroutineScope.() -> Any?
        )
        // If ab fails, neither ref is written, even when act2 would succeed.
        comboRef.value = ab.await()
        resultRef.value = act2.await()
        Unit
    }
}

/**
 * Posts phone, nickname and phone_code and emits only the "data" field of the response.
 */
internal suspend fun createManager(
    viewModel: ManagerViewModel,
    phone: String,
    nickname: String,
    phoneCode: String,
    collector: FlowCollector<Any?>
) {
    val request = ((viewModel.repository.holder as ObjectHolder).value as UserRepository).newRequest()
    val map = mapOf(
        "phone" to phone,
        "nickname" to nickname,
        "phone_code" to phoneCode
    )
    val result = request.postForJsonField(
        "/api/v1/user/create_manager",
        map,
        emptyMap(),
        true,
        "data"
    )
    collector.emit(result)
}

internal suspend fun fetchExamPapers(
    viewModel: ExamCenterViewModel,
    secondRef: RefBox,
    firstRef: RefBox,
) = coroutineScope {
    // Both fetches run concurrently. firstRef is written before secondRef, and a failure in either
    // leaves secondRef unset.
    val first = async(block = ExamCenterCoroutine(viewModel, null, 0.toByte()) as suspend CoroutineScope.() -> Any?)
    val second = async(block = ExamCenterCoroutine(viewModel, null, 1.toByte()) as suspend CoroutineScope.() -> Any?)
    firstRef.value = first.await()
    secondRef.value = second.await()
}

internal suspend fun fetchUserInfo(
    viewModel: UserViewModel,
    first: String,
    second: String,
    third: String,
    collector: FlowCollector<Any?>
) {
    val result = viewModel.repository.requestUserInfo(first, second, third)
    collector.emit(result)
}
