package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A generated lite protobuf message: fields the parser did not know are kept in unknownFields,
 * and dynamicMethod runs the generated per-message operations by number (6 gives the default
 * instance). MessagePrinter prints one through its accessors.
 */
public abstract class BaseContinuation extends MessageLiteBase {
    public UnknownFieldStore unknownFields = UnknownFieldStore.EMPTY;

    public abstract Object dynamicMethod(int method);

    /**
     * Calls a generated accessor. A RuntimeException or Error it throws passes through; any
     * other failure becomes a RuntimeException.
     */
    public static Object invokeMethod(Method method, Object object, Object... params) {
        try {
            return method.invoke(object, params);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
            }
        }
    }
}
