/*
 * NodeMatcher that rejects every field passed to matches and is identified only by the name given
 * at construction, which toString returns.
 */
package unnamed;

public final class NamedRejectFilter implements NodeMatcher {
    public final String name;

    public NamedRejectFilter(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final boolean matches(FormFieldBase fieldBase) {
        return false;
    }
}
