/*
 * Abstract subclass of FileErrors that adds no members, so subclasses inherit FileErrors
 * unchanged.
 */
package unnamed;

public abstract class BaseModel extends FileErrors {
}
