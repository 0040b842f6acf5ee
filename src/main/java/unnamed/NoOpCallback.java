/*
 * Empty Callback2 implementation that declares no fields or methods of its own.
 */
package unnamed;

public final class NoOpCallback implements Callback2 {
}
