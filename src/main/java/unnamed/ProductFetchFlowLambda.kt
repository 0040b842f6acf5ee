package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow bodies of [UserViewModel] that emit the result of a four-argument API call.
 */
class ProductFetchFlowLambda(
    private val viewModel: UserViewModel,
    private val first: String,
    private val second: String,
    private val third: String,
    private val fourth: String
) {
    /**
     * Emits exactly one value; an API exception propagates out of the flow.
     */
    suspend fun fetch(collector: FlowCollector<Any?>) {
        // The first two arguments are passed in swapped order: the login takes the code first,
        // then the phone, the phone code and the WeChat openid.
        val result = viewModel.repository
            .login(second, first, third, fourth)
        collector.emit(result)
    }

    /**
     * Unlike fetch, arguments keep their constructor order.
     */
    suspend fun submit(collector: FlowCollector<Any?>) {
        // The student's study system, school, exam year and the school's country.
        val result = viewModel
            .register(first, second, third, fourth)
        collector.emit(result)
    }
}
