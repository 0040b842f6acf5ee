package unnamed;

/**
 * A fragment manager's retained state. stateAutomaticallySaved tells whether the state is saved
 * with the saved-state registry rather than kept by the old retain-instance mechanism.
 */
public final class FragmentStateViewModel extends CloseableViewModel {
    public final boolean stateAutomaticallySaved;

    public FragmentStateViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
