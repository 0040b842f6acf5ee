/*
 * Wraps a binder and returns it as this interface's binder object.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy implements AidlInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
