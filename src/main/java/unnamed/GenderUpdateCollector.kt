/*
 * Runs one of two user requests and emits its result once into the given collector. Kind 0 posts a
 * profile update, and its parameters carry gender only when it is non-zero. Any other kind calls
 * verifyTeacher with gender and the pending auth headers.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户资料更新的 flow 构建块 (2 分支合并)。
 * kind=0: 发送性别更新请求
 * 其他: 调用 verifyTeacher 并发出结果
 */
class GenderUpdateCollector(
    val repository: UserModel,
    val gender: Int,
    val kind: Byte
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            0.toByte() -> {
                val emptyParams = emptyMap<String, Any>()
                val params1 = emptyParams.plus(emptyParams).plus(emptyParams)
                    .plus(emptyParams).plus(emptyParams)
                    .plus(if (gender != 0) ServiceParams.of(gender, "gender") else emptyParams)
                val result = repository.repository.client().postForJsonField(
                    "/api/v1/user/update_v2", params1, emptyParams, true, HttpMethod.POST
                )
                collector.emit(result)
            }
            else -> {
                val result = repository.repository.verifyTeacher(gender, repository.pendingAuthHeaders())
                collector.emit(result)
            }
        }
    }
}
