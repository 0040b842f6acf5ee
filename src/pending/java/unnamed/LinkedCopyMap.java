package unnamed;

public final class LinkedCopyMap extends yy {
    /**
     * Copies the entries of the given map; a null argument throws.
     */
    public LinkedCopyMap(yy extras) {
        super();
        extras.getClass();
        this.a.putAll(extras.a);
    }
    /**
     * The int argument is ignored, and the map starts from DefaultExtras.INSTANCE.
     */
    public LinkedCopyMap(int i) {
        this(DefaultExtras.INSTANCE);
    }
}
