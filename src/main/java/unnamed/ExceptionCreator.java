package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

/**
 * Builds an exception for a cause using the given constructor (kotlinx's exception copying).
 * Type 0 takes a (String, Throwable) constructor, 1 a (String) one, 2 a (Throwable) one, and any
 * other value a constructor without arguments. The argument must be a Throwable.
 */
public final class ExceptionCreator implements Function1 {
    public final byte type;
    public final Constructor constructor;

    public ExceptionCreator(Constructor constructor, byte type) {
        this.type = type;
        this.constructor = constructor;
    }

    @Override
    public final Object invoke(Object o) {
        byte type = this.type;
        Constructor constructor = this.constructor;
        Throwable cause = (Throwable) o;
        // Reflection errors are thrown (wrapped); the caller (kotlinx's safeCtor) treats any
        // failure as "no copy".
        try {
            switch (type) {
                case 0: {
                    // (String, Throwable): the message and the cause.
                    o = (Throwable) constructor.newInstance(cause.getMessage(), cause);
                    return o;
                }
                case 1: {
                    // (String): the message, then the cause set afterwards.
                    o = ((Throwable) constructor.newInstance(cause.getMessage())).initCause(cause);
                    return o;
                }
                case 2: {
                    // (Throwable): the cause alone.
                    o = (Throwable) constructor.newInstance(cause);
                    return o;
                }
                default: {
                    // No arguments, then the cause set afterwards.
                    o = ((Throwable) constructor.newInstance()).initCause(cause);
                    return o;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
