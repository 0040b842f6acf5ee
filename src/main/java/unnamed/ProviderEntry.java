package unnamed;

/**
 * What a ProviderRegistry hands out for a class; it declares no members of its own.
 */
public interface ProviderEntry {
}
