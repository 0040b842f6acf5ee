package unnamed;

/**
 * Implementers hand their dispatcher out through getOnBackPressedDispatcher.
 */
public interface OnBackPressedOwner extends h11 {
    public abstract li1 getOnBackPressedDispatcher();
}
