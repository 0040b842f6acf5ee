package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

/** A callback registered for a key, with the contract that parses its raw results. */
class RegisteredCallback(
    val callback: ActivityResultCallback<Any?>?,
    val contract: ActivityResultContract<*, *>
)
