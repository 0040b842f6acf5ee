/*
 * Single-method interface that supplies an Object through get2.
 */
package unnamed;

public interface ValueProvider {
    Object get2();
}
