/*
 * Single-method interface that supplies a FunctionRef from getValue.
 */
package unnamed;

public interface ValueSupplier {
    FunctionRef getValue();
}
