package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle owner whose data is reloaded in its lifecycle scope (DelayedActionRunnable kind 23).
 */
interface FallbackExecutor : LifecycleOwner
