/*
 * Small exception helpers: attaching one throwable as suppressed on another, and rendering an
 * exception's full stack trace as a String.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {

    // Add a suppressed exception to the given target exception if they are different.
    public static void addSuppressedIfDifferent(Throwable cause, Throwable throwable) {
        // These calls throw NullPointerException for a null argument before anything is changed.
        cause.getClass();
        throwable.getClass();
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so the
        // same object is skipped.
        if (cause != throwable) {
            cause.addSuppressed(throwable);
        }
    }

    public static String stackTraceToString(Exception exc) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exc.printStackTrace(printWriter);
        // Flushing ensures all printed text has reached the StringWriter before it is read.
        printWriter.flush();
        String stringBuffer = stringWriter.toString();
        stringBuffer.getClass();
        return stringBuffer;
    }
}
