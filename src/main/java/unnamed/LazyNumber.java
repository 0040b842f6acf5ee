/*
 * A Number that keeps its decimal text and parses on each request, so no precision is lost until a
 * primitive is asked for. Equality and hashing use the raw text. Java serialization writes the
 * value returned by NetworkUtils.parseBigDecimal in its place, and reading a LazyNumber back
 * directly is refused.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;

public final class LazyNumber extends Number {
    public final String value;

    public LazyNumber(String str) {
        this.value = str;
    }

    /**
     * Any stream that presents a LazyNumber to readObject fails with InvalidObjectException.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    /**
     * Serialization writes the parseBigDecimal result for the text, so readers get that object
     * rather than a LazyNumber.
     */
    private Object writeReplace() throws ObjectStreamException {
        return NetworkUtils.parseBigDecimal(this.value);
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LazyNumber) {
            LazyNumber lazyNumber = (LazyNumber) obj;
            String str = this.value;
            String str2 = lazyNumber.value;
            // Comparison is by text, so "1" and "1.0" are unequal even though they denote the same
            // number.
            return str.equals(str2);
        }
        return false;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries int, then long narrowed to int, then parseBigDecimal. For "4294967297", which exceeds
     * int, Long.parseLong succeeds and the cast keeps the low 32 bits, giving 1. Text such as
     * "1.5" fails both integer parses and reaches the decimal path.
     */
    @Override
    public final int intValue() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException unused2) {
                return NetworkUtils.parseBigDecimal(this.value).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        // Whole numbers within long range parse directly; anything else goes through
        // parseBigDecimal and its longValue.
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException unused) {
            return NetworkUtils.parseBigDecimal(this.value).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
