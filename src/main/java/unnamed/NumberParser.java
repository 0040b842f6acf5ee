package unnamed;

/**
 * Reads one SVG number (optional sign, digits with an optional decimal point, optional exponent)
 * from a string. parse returns NaN when no number starts at the position; on success index is the
 * position just after the number.
 */
public final class NumberParser {
    public int index;

    public float parse(int start, int end, String input) {
        int pos = start;
        if (pos >= end) {
            return Float.NaN;
        }
        char ch = input.charAt(pos);
        if (ch == '-' || ch == '+') {
            pos++;
        }
        int digits = 0;
        while (pos < end && input.charAt(pos) >= '0' && input.charAt(pos) <= '9') {
            pos++;
            digits++;
        }
        if (pos < end && input.charAt(pos) == '.') {
            pos++;
            int fraction = 0;
            while (pos < end && input.charAt(pos) >= '0' && input.charAt(pos) <= '9') {
                pos++;
                fraction++;
            }
            // A decimal point must be followed by a digit ("1." is not a number).
            if (fraction == 0) {
                return Float.NaN;
            }
            digits += fraction;
        }
        if (digits == 0) {
            return Float.NaN;
        }
        if (pos < end && (input.charAt(pos) == 'e' || input.charAt(pos) == 'E')) {
            int expStart = pos + 1;
            if (expStart >= end) {
                return Float.NaN;
            }
            char next = input.charAt(expStart);
            if (next == '-' || next == '+') {
                int p = expStart + 1;
                int expDigits = 0;
                while (p < end && input.charAt(p) >= '0' && input.charAt(p) <= '9') {
                    p++;
                    expDigits++;
                }
                if (expDigits == 0) {
                    return Float.NaN;
                }
                pos = p;
            } else if (next >= '0' && next <= '9') {
                int p = expStart;
                while (p < end && input.charAt(p) >= '0' && input.charAt(p) <= '9') {
                    p++;
                }
                pos = p;
            }
            // Any other letter after 'e' (as in the unit "em" or "ex") is left unread.
        }
        float value;
        try {
            value = Float.parseFloat(input.substring(start, pos));
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
        this.index = pos;
        return value;
    }
}
