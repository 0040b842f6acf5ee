package unnamed

import com.renvenia.tac.model.bean.user.InstitutionVerifyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The institution registration's submit (PreviewClickListener): any kind but 0 stores the
 * institution name (originalOnBackPressed) as the account's nickname, and RegisterFlowCollector
 * then runs kind 0, which verifies the name with the credit code (success).
 */
class LoadDataSuspend(
    private val fragment: InstitutionLoginFragment,
    private val originalOnBackPressed: String,
    private val success: String,
    private val kind: Byte
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (kind == 0.toByte()) {
            // The institution's name and credit code go to the verification
            // (POST /api/v1/institution/verify); UiEventCollector kind 1 stores the result and
            // shows the success dialog. A failure hides the loading and shows the message.
            flow<Any?> {
                emit(
                    fragment.institutionViewModel.repository.call<InstitutionVerifyInfo>(
                        "/api/v1/institution/verify",
                        mapOf("ent_name" to originalOnBackPressed, "license_no" to success, "verify_type" to "institution"),
                        HttpMethod.POST,
                        fragment.institutionViewModel.pendingAuthHeaders()
                    )
                )
            }
                .catch { fragment.hideLoading(); ToastUtils.show(0, it.message) }.collect(UiEventCollector(fragment, 1))
        } else {
            // catch only handles upstream errors. Exceptions thrown inside the collector still
            // propagate out of invoke.
            // The name first becomes the account's nickname (POST /api/v1/user/update_v2, whose
            // answer is a string); RegisterFlowCollector then starts kind 0.
            flow<Any?> {
                emit(
                    fragment.institutionViewModel.repository.updateUserV2(
                        mapOf("nickname" to originalOnBackPressed),
                        fragment.institutionViewModel.pendingAuthHeaders()
                    )
                )
            }.onStart { fragment.showLoading() }.catch { fragment.hideLoading(); ToastUtils.show(0, it.message) }.collect(RegisterFlowCollector(originalOnBackPressed, fragment, success))
        }
    }
}
