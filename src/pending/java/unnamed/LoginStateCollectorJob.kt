package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

suspend fun ChooseSchoolFragment.loginStateCollectorJob(mode:Byte) {
    flow(LoginStateFlowLambda(mLoginViewModel, mode, null, 1))
        .onStart { 
            // Runs before the first value is collected.
            getAccountInfoCaller?.invoke()
        }
        .catch { }
        .collect(InstitutionVerifyCollector(mode,this@loginStateCollectorJob))
}
