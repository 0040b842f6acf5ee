/*
 * Forwards text to another Appendable while putting two spaces at the start of every line. The
 * atLineStart flag spans calls: it starts true, so the first write is indented. Each write then
 * sets it from whether its last character is a newline, so a line's indent is written just before
 * that line's first output rather than right after the newline.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public boolean atLineStart = true;
    public final Appendable delegate;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Appendable append(CharSequence value, int startIndex, int endIndex) throws IOException {
        boolean endsWithNewline;
        Object localVar = value == null ? "" : value;
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // Only the last character of the range is checked; an empty range still emits any pending
        // indent and then leaves the flag false.
        if (endIndex > startIndex && ((CharSequence) localVar).charAt(endIndex - 1) == '\n') {
            endsWithNewline = true;
        } else {
            endsWithNewline = false;
        }
        this.atLineStart = endsWithNewline;
        this.delegate.append((CharSequence) localVar, startIndex, endIndex);
        return this;
    }

    @Override
    public final Appendable append(CharSequence value) throws IOException {
        if (value == null) {
            value = "";
        }
        append(value, 0, value.length());
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        boolean safe = false;
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        if (c == '\n') {
            safe = true;
        }
        this.atLineStart = safe;
        this.delegate.append(c);
        return this;
    }
}
