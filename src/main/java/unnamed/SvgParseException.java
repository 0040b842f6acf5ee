package unnamed;

/**
 * Thrown when an SVG document can't be built, e.g. a child element its parent may not hold.
 */
public class SvgParseException extends Exception {
    public SvgParseException(String message) {
        super(message);
    }
}
