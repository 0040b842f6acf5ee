package unnamed;

/**
 * One attribute condition of a CSS selector: name, operator (1-based: 1 exists, 2 "=", 3 "~=",
 * 4 "|=") and the value compared with.
 */
public final class Attribute {
    public final String name;
    public final int operator;
    public final String value;

    public Attribute(String name, int operator, String value) {
        this.name = name;
        this.operator = operator;
        this.value = value;
    }
}
