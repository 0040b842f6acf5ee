package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Launch block for a screen's CoroutineLauncher job: kind and target are passed to
 * CoroutineLauncher, which picks the job. The continuation slot of the launching call sites is not
 * kept.
 */
class ScreenLoadSuspendLambda(
    private val target: Any,
    continuation: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CoroutineLauncher(target, kind).invoke(scope)
    }
}
