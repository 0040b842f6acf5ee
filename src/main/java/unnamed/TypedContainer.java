package unnamed;

/**
 * A holder tagged by kind (ThreadPoolConfig.DEFAULT keeps one of kind 4 as its pool); nothing reads
 * more than the kind.
 */
public final class TypedContainer {
    public final byte kind;

    public TypedContainer(byte kind) {
        this.kind = kind;
    }
}
