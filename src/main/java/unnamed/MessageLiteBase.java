package unnamed;

/**
 * Base of the lite protobuf messages (BaseContinuation): holds the memoized hash code.
 */
public abstract class MessageLiteBase {
    /** 0 until hashCode has been computed once. */
    public int memoizedHashCode = 0;
}
