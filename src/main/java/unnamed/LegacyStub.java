/*
 * ArrayChecks subclass whose two constructors both pass 0 to super and ignore any argument.
 */
package unnamed;

public class LegacyStub extends ArrayChecks {

    public LegacyStub() {
        super(0);
    }

    public LegacyStub(int unused) {
        super(0);
    }
}
