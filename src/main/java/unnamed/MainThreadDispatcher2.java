/*
 * Static shared state with no methods: a copy-on-write listener list that can be iterated while
 * others change it, a main-looper Handler, a sentinel ServiceRepository and a volatile item list
 * that starts empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MainThreadDispatcher2 {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ServiceRepository sentinel = new ServiceRepository((byte) 9);
    public static volatile List cachedItems = kotlin.collections.CollectionsKt.emptyList();
}
