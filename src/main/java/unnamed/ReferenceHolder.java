/*
 * Wraps one AtomicReference, starting at null, for atomic cross-thread access.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {

    public final AtomicReference reference = new AtomicReference(null);

}
