package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * kind 0 collects the institution view model flow. Any other kind collects the login user flow for
 * the account passed as originalOnBackPressed.
 */
class LoadDataSuspend(
    private val fragment: InstitutionLoginFragment,
    private val originalOnBackPressed: String,
    private val success: String,
    private val kind: Byte
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (kind == 0.toByte()) {
            flow(ViewModelFlowBlock(fragment.institutionViewModel, originalOnBackPressed, success, null, 2))
                .catch(ViewerAdapterError(fragment, null, 1)).collect(UiEventCollector(fragment, 1))
        } else {
            // catch only handles upstream errors. Exceptions thrown inside the collector still
            // propagate out of invoke.
            fragment.mLoginViewModel.userFlow(account = originalOnBackPressed).onStart(OnStartAction(fragment, null, 20)).catch(ViewerAdapterError(fragment, null, 0)).collect(RegisterFlowCollector(originalOnBackPressed, fragment, success))
        }
    }
}
