/*
 * Continuation that keeps the suspended state of PaymentBinding.cancelJob. The label, job, mutex
 * and result fields hold its progress and locals between suspensions. On resume it calls cancelJob
 * again with itself as the continuation.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class MutexCoroutineContinuation extends InterceptedContinuation {
    public final PaymentBinding binding;
    public int label;
    public Job job;
    public Mutex mutex;
    public Object result;

    public MutexCoroutineContinuation(PaymentBinding paymentBinding, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.binding = paymentBinding;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so cancelJob can tell it apart from a
        // fresh start and continue from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.binding.cancelJob(null, this);
    }
}
