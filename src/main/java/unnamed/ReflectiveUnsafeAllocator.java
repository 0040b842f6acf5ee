/*
 * Gson allocator that creates instances through a reflected static method. It invokes the method
 * with the requested class and Object.class as its two arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import com.google.gson.internal.UnsafeAllocator;

public final class ReflectiveUnsafeAllocator extends UnsafeAllocator {
    public final Method method;

    public ReflectiveUnsafeAllocator(Method method2) {
        this.method = method2;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String message = ReflectionHelper.checkInstantiable(cls);
        // A null message from checkInstantiable lets the instance be created. Otherwise the
        // message is reported in an AssertionError, and no object is made.
        if (message == null) {
            return this.method.invoke((Object) null, new Object[]{cls, Object.class});
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(message));
    }
}
