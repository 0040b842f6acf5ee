/*
 * Immutable token description: text, a symbol char, a flags byte and a number, which is -1 when
 * the three-argument constructor is used.
 */
package unnamed;

public final class TokenSpec {
    public final String text;
    public final char symbol;
    public final byte flags;
    public final int number;

    public TokenSpec(String str, int symbol, int flags) {
        this.text = str;
        // The int arguments are narrowed by casts, so symbol keeps its low 16 bits and flags its
        // low 8; for example, flags 256 is stored as 0.
        this.symbol = (char) symbol;
        this.flags = (byte) flags;
        this.number = -1;
    }

    public TokenSpec(int symbol, int flags, String str, int number) {
        this.text = str;
        this.symbol = (char) symbol;
        this.flags = (byte) flags;
        this.number = number;
    }
}
