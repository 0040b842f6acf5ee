package unnamed;

/**
 * Marker that ExamDataSource extends; it declares no members of its own.
 */
public interface SourceScope {
}
