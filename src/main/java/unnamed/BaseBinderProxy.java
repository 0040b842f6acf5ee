package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of binder proxies: keeps the remote binder and the interface token its calls carry.
 */
public class BaseBinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BaseBinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
