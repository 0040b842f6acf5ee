/*
 * Single-method callback that produces a value from a Context and a PropertyDescriptor.
 */
package unnamed;

import android.content.Context;

public interface ContextualProvider {
    Object provide(Context context, PropertyDescriptor propertyDescriptor);
}
