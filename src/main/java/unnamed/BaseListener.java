package unnamed;

/**
 * Marker base for listener types; it declares no members.
 */
public interface BaseListener {
}
