/*
 * Immutable pair holding a StudyDataRepository and a NetworkUtils, both set once in the
 * constructor.
 */
package unnamed;

public final class ComponentPair {

    public final StudyDataRepository first;

    public final NetworkUtils second;

    public ComponentPair(StudyDataRepository first, NetworkUtils second) {
        super();
        this.first = first;
        this.second = second;
    }
}
