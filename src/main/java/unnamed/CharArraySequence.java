package unnamed;

/**
 * A CharSequence over a char array that ge2 reuses for each write(char[], ...) call instead of
 * copying the array; cached keeps the String form once toString has built it.
 */
public final class CharArraySequence implements CharSequence {
    public char[] chars;
    public String cached;

    @Override
    public int length() {
        return this.chars.length;
    }

    @Override
    public char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new String(this.chars, start, end - start);
    }

    @Override
    public String toString() {
        if (this.cached == null) {
            this.cached = new String(this.chars);
        }
        return this.cached;
    }
}
