/*
 * A ViewUtils subclass that overrides nothing, so it keeps all of its inherited behavior.
 */
package unnamed;

public final class DefaultCornerTreatment extends ViewUtils {
}
