/*
 * Runs registerTeacher with the given mode after invoking getAccountInfoCaller. Failures hide
 * loading and show a toast; results go to InstitutionVerifyCollector.
 */
package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

suspend fun TeacherSexFragment.loginStateCollectorJob(mode:Byte) {
    flow { emit(mLoginViewModel.registerTeacher(mode.toInt())) }
        .onStart { 
            getAccountInfoCaller?.invoke()
        }
        .catch {
            hideLoading()
            ToastUtils.show(0, it.message)
        }
        .collect(InstitutionVerifyCollector(mode.toInt(),this@loginStateCollectorJob))
}
