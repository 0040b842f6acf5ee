package unnamed

import androidx.lifecycle.ViewModel

/**
 * An owner's saved-state handles by key, kept in the owner's view-model store so they outlive a
 * configuration change (lifecycle's internal SavedStateHandlesVM). ValueMapper.fromSource gives
 * an owner's holder; SavedStateHolder saves each handle's state under its key.
 */
class HandlesHolder : ViewModel() {
    @JvmField
    val handles: MutableMap<String, Any?> = LinkedHashMap()
}
