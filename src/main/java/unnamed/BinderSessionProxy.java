/*
 * Hands an IBinder and its descriptor to BaseBinderProxy, exposed as a RemoteServiceInterface.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSessionProxy extends BaseBinderProxy implements RemoteServiceInterface {
  public BinderSessionProxy(IBinder binder, String descriptor) {
    super(binder, descriptor);
  }
}
