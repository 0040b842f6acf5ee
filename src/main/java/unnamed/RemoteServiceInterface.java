package unnamed;

import android.os.IInterface;

/**
 * A remote service reached through a binder proxy.
 */
public interface RemoteServiceInterface extends IInterface {
}
