/*
 * Runs one API call for the input string and hands its result to a flow collector. invoke makes a
 * fresh copy through create, stores the collector on that copy as receiver, and then runs
 * invokeSuspend on it. invokeSuspend casts receiver back to a collector, builds a
 * ServiceRepository(8), picks a request by kind, emits exactly one result and returns Unit.
 * invokeSuspend needs receiver set by create first; with receiver still null the cast fails before
 * any request is sent.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Sends one request for [input], chosen by [kind], and emits its result to the collector.
@Suppress("UNCHECKED_CAST")
class ApiActionFlow(
    private val service: UserModel,
    private val input: String,
    private val kind: Byte
) {
    private var receiver: Any? = null

    /**
     * Copies service, input and kind into a new instance and stores value on it, leaving this
     * instance unchanged, so each invoke works on its own copy.
     */
    fun create(value: Any?): ApiActionFlow = ApiActionFlow(service, input, kind).apply { receiver = value }

    suspend fun invoke(collector: FlowCollector<Any?>): Any? = create(collector).invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        // Erased generic cast: any collector passes, but a value that is not a FlowCollector
        // throws ClassCastException here.
        val flow = receiver as FlowCollector<Any?>
        // The user relation calls go through the StudyDataRepository-backed repository (variant 8).
        val apiClient = ServiceRepository(8)
        // Bytes 0 to 6 pick a request; every other value, including negatives, falls to else and
        // requests the WeChat open id.
        when (kind) {
            // Kinds 0, 2 and 5 post a one-field map body through the repository's client instead of
            // an apiClient helper.
            0.toByte() -> {
                val apiProvider = apiClient
                val client = apiProvider.getClient()
                val body = mapOf("user_id" to input)
                val result =
                    client.postWithContext(
                        "/api/v1/user/blocked/add",
                        body,
                        DefaultRequestConfig,
                        true,
                        HttpMethod.POST
                    )
                flow.emit(result)
            }

            1.toByte() -> {
                val result = apiClient.unfollowUser(input)
                flow.emit(result)
            }

            2.toByte() -> {
                val apiProvider = apiClient
                val client = apiProvider.getClient()
                val body = mapOf("school_name" to input)
                val result =
                    client.postWithContext(
                        "/api/v1/base-data/schools/apply",
                        body,
                        DefaultRequestConfig,
                        true,
                        HttpMethod.POST
                    )
                flow.emit(result)
            }

            3.toByte() -> {
                val result = apiClient.getBlackoutState(input)
                flow.emit(result)
            }

            4.toByte() -> {
                // Builds its own StudyDataRepository instead of using apiClient, which this branch
                // leaves unused.
                val result = StudyDataRepository(ApiClientProvider(1), 0).fetchUserInfo(input)
                flow.emit(result)
            }

            5.toByte() -> {
                val apiProvider = apiClient
                val client = apiProvider.getClient()
                val body = mapOf("user_id" to input)
                val result =
                    client.postWithContext(
                        "/api/v1/user/blocked/remove",
                        body,
                        DefaultRequestConfig,
                        true,
                        HttpMethod.POST
                    )
                flow.emit(result)
            }

            6.toByte() -> {
                // Only the study system is stored; the empty fields are left out of the request.
                val result = service.repository.storeOrUpdateStudentInfo(input, "", "", "")
                flow.emit(result)
            }

            else -> {
                val result = apiClient.getWeChatOpenId(input)
                flow.emit(result)
            }
        }
        // The result reaches the caller only through the collector; the return value is always
        // Unit.
        return Unit
    }
}
