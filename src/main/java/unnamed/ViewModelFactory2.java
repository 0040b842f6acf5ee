package unnamed;

/**
 * Creates a view model of the requested class.
 */
public interface ViewModelFactory2 {
    CloseableViewModel create(Class modelClass);
}
