package unnamed;

/**
 * A shadow step recorded for one corner or edge of a shape's path (ProgressDrawable keeps one per
 * corner and per edge). Only what CornerPathBuilder uses so far.
 */
public abstract class ShadowOperation {
}
