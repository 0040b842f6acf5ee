package unnamed;

/**
 * State that OwnerContinuation keeps for its owner's process call between suspensions.
 */
public class CollectorState {
}
