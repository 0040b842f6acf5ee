package unnamed;

public final class ValueSource implements RepositoryContract {
    public long position;

    @Override // unnamed.RepositoryContract
    public final LongMapper newState() {
        // Each call returns a new TypedHolder bound to this source.
        return new TypedHolder(this);
    }
}
