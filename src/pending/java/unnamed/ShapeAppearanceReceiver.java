package unnamed;

/**
 * Implemented by types that accept a ShapeCorners value as their shape appearance.
 */
public interface ShapeAppearanceReceiver {
    void setShapeAppearanceModel(ShapeCorners shapeAppearance);
}
