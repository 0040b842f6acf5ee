package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The Play Store install referrer service, as seen through its binder proxy.
 */
public interface InstallReferrerInterface {
    /**
     * Sends the request bundle and returns the service's reply bundle, or null when it sent none.
     */
    Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
