package unnamed;

/**
 * Holds an int tag together with an object and a float value.
 */
public final class TypedValue2 {

    /**
     * All fields are public and mutable, and nothing here ties type to the value fields.
     */
    public int type;

    public Object objectValue;

    public float floatValue;
}
