package unnamed;

/**
 * Base of delegates whose hooks all do nothing by default (EmptyDelegate overrides none).
 */
public abstract class BaseDelegate {
}
