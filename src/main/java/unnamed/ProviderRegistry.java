/*
 * Looks up a registered provider entry by class, with a separate presence check.
 */
package unnamed;

public interface ProviderRegistry {

    boolean hasProvider(Class cls);

    ProviderEntry getProvider(Class cls);

}
