package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

/**
 * Builds an exception for a cause using the given constructor. Type 0, 1 and 2 select helpers e, d
 * and c, and any other value selects a. The argument must be a Throwable.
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
        switch (type) {
            case 0: {
                o = ExceptionsConstructorKt.e(constructor, cause);
                return o;
            }
            case 1: {
                o = ExceptionsConstructorKt.d(constructor, cause);
                return o;
            }
            case 2: {
                o = ExceptionsConstructorKt.c(constructor, cause);
                return o;
            }
            default: {
                o = ExceptionsConstructorKt.a(constructor, cause);
                return o;
            }
        }
    }
}
