/*
 * Produces view models according to the byte mode fixed at construction. Mode 0, used by DEFAULT,
 * passes the requested class to Checks2.instantiate. Mode 1 ignores the class and builds a
 * FragmentStateViewModel with true. Any other mode builds a LoaderStateViewModel.
 */
package unnamed;

public final class AppViewModelFactory implements ViewModelFactory2 {
    public static final AppViewModelFactory DEFAULT = new AppViewModelFactory((byte) 0);
    public final byte mode;

    public AppViewModelFactory(byte mode) {
        this.mode = mode;
    }

    @Override
    public final CloseableViewModel create(Class modelClass) {
        // The requested class matters only in mode 0.
        switch (this.mode) {
            case 0:
                return Checks2.instantiate(modelClass);
            case 1:
                return new FragmentStateViewModel(true);
            default:
                return new LoaderStateViewModel();
        }
    }
}
