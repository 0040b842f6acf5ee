package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class SuspendMutexContinuation extends InterceptedContinuation {
	public Object result;
	public Mutex mutex;
	public int label;
	public final CachedDataStore owner;
	
	public SuspendMutexContinuation(CachedDataStore dataStore, InterceptedContinuation completion) {
		super(completion);
		this.owner = dataStore;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
        // Sets the sign bit of label, the Kotlin convention by which retains (the collector count
        // taken under the mutex) tells a resumed call from a fresh one.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.retains(this);
	}
}
