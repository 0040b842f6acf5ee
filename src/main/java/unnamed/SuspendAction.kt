/*
 * Runs one of two suspending calls on target, chosen by actionType: LOGIN invokes a
 * DataStoreUpdateCoroutine, and any other value captures InstitutionHomeFragment scroll content.
 */
package unnamed

class SuspendAction (val target: Any, val actionType: Byte) {

    companion object {
        const val LOGIN: Byte = 0
        const val EXPERT_KNOWLEDGE_REFRESH: Byte = 1
    }

    suspend fun invoke(): Any? {
        return when (actionType) {
            LOGIN -> (target as DataStoreUpdateCoroutine).invoke()
            else -> (target as InstitutionHomeFragment).captureScrollContent()
        }
    }
}
