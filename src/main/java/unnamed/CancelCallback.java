/*
 * Declares one no-argument method that implementers run when cancellation is signalled.
 */
package unnamed;

public interface CancelCallback {
    void onCancel();
}
