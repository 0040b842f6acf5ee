package unnamed;

/**
 * Exposes a default view model factory and the creation extras to pass with it.
 */
public interface ViewModelFactoryOwner {
    CreationExtras getDefaultViewModelCreationExtras();

    ViewModelFactory2 getDefaultViewModelProviderFactory();
}
