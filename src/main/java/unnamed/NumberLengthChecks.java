package unnamed;

/**
 * Limit on the length of number text parsed from JSON.
 */
public final class NumberLengthChecks {
    private NumberLengthChecks() {
    }

    /**
     * Refuses number text over 10000 characters, showing only its first 30 in the message.
     */
    public static void checkNumberLength(String number) {
        if (number.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + number.substring(0, 30) + "...");
        }
    }
}
