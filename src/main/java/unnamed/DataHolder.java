package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData whose posted value waits in pendingData until postTask runs on the main thread and sets
 * it. NOT_SET marks that no post is pending.
 */
public class DataHolder extends MutableLiveData<Object> {
    public static final Object NOT_SET = Sentinels.NONE;

    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public final UpdateRunnable postTask = new UpdateRunnable(this, (byte) 1);
}
