package unnamed;

/**
 * Adds nothing and behaves exactly as EquationBitmapRenderer.
 */
public final class EmptyHandler extends EquationBitmapRenderer {
}
