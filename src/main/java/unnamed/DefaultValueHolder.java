package unnamed;

/**
 * Holder that LazyFactory id 2 creates: starts out holding no value.
 */
public final class DefaultValueHolder {
    public Object value;

    public DefaultValueHolder() {
    }
}
