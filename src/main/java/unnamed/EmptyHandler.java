package unnamed;

/**
 * Adds nothing and behaves exactly as EquationBitmapRenderer. That is a Kotlin object (final, with
 * static members), so this class cannot extend it; callers use EquationBitmapRenderer directly.
 */
public final class EmptyHandler {
}
