/*
 * Pool limits derived from the processor count, plus a shared DEFAULT holding a TypedContainer.
 * For example, 4 processors give CORE_POOL_SIZE 5 and MAX_POOL_SIZE 9.
 */
package unnamed;

public final class ThreadPoolConfig {
    public static final ThreadPoolConfig DEFAULT = new ThreadPoolConfig();
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }

    public final TypedContainer pool = new TypedContainer((byte) 4);
}
