/*
 * Provides ServiceClient instances built over a chain of CachedProviders. The Context constructor
 * wires a ContextProvider, a navigator provider and an ApiClient into a TypedHolder, then wraps an
 * inner ServiceFactory over it. get casts the provider's result to ServiceComponent and wraps it
 * in a new ServiceClient on every call.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Factory {
    public final CachedProvider provider;

    public ServiceFactory(Context context) {
        ContextProvider contextProvider = new ContextProvider(context);
        CachedProvider navigatorProvider = CachedProvider.of(ExamPaperNavigator.INSTANCE);
        ApiClient apiClient = new ApiClient(contextProvider);
        CachedProvider holderProvider = CachedProvider.of(new TypedHolder(contextProvider, navigatorProvider, apiClient));
        // The outer factory's provider wraps an inner ServiceFactory built with the second
        // constructor.
        this.provider = CachedProvider.of(new ServiceFactory(holderProvider));
    }

    @Override
    public Object get() {
        return new ServiceClient((ServiceComponent) this.provider.get());
    }

    public ServiceFactory(CachedProvider provider) {
        this.provider = provider;
    }
}
