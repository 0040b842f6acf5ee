package unnamed;

import java.lang.reflect.Method;

/**
 * One observer method for ObserverRegistry: kind says what it takes (0 nothing, 1 the lifecycle
 * owner, 2 the owner and the event). Two entries are equal when kind and method name match.
 */
public final class ObserverInfo {
    public final int kind;
    public final Method method;

    public ObserverInfo(int kind, Method method) {
        this.kind = kind;
        this.method = method;
        // The observer's methods may be non-public.
        this.method.setAccessible(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObserverInfo)) {
            return false;
        }
        ObserverInfo that = (ObserverInfo) o;
        return kind == that.kind && method.getName().equals(that.method.getName());
    }

    @Override
    public int hashCode() {
        return 31 * kind + method.getName().hashCode();
    }
}
