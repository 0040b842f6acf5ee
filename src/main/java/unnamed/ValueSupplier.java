/*
 * Single-method interface that supplies a kotlin Function from getValue.
 */
package unnamed;

public interface ValueSupplier {
    kotlin.Function getValue();
}
