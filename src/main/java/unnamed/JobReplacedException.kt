package unnamed

import java.util.concurrent.CancellationException

/**
 * Cancels a job that a newer one replaces (PaymentBinding.cancelJob); [owner] is the holder.
 */
class JobReplacedException(val owner: Any?) : CancellationException("Job was replaced by a newer one")
