/*
 * Callable property description that also reports whether the property is const and whether it is
 * lateinit.
 */
package unnamed;

import kotlin.reflect.KCallable;

public interface PropertyDescriptor extends KCallable {
    boolean isConst();
    boolean isLateinit();
}
