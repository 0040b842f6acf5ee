package unnamed;

import android.os.IInterface;

/**
 * Binder interface whose calls carry DESCRIPTOR as their interface token.
 */
public interface AidlInterface extends IInterface {
    String DESCRIPTOR = "unnamed.AidlInterface";
}
