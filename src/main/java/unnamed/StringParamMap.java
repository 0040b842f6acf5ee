/*
 * Raw HashMap subclass that adds no members; its keys and values are untyped.
 */
package unnamed;

import java.util.HashMap;

public final class StringParamMap extends HashMap {
}
