/*
 * Attaches one throwable as suppressed to another through a reflected addSuppressed Method looked
 * up elsewhere, and does nothing when no such method was found.
 */
package unnamed;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public ThrowableSuppressor() {}

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            cause.getClass();
            exception.getClass();
            Method method = SuppressedMethodFinder.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Any failure, including a null argument or an exception from the reflective call, is
            // rethrown as is without being declared.
            throw rethrow(thrown);
        }
    }

    public ThrowableSuppressor(int i) {}

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable nextThrowable) throws T {
        throw (T) nextThrowable;
    }
}
