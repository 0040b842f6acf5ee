/*
 * Builds the en-XA and ar-XB locales when the class loads, keeping neither.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int NONE = 0;

    static {
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
