/*
 * A Writer that appends all its output to the StringBuilder it is given, so text written through
 * any Writer method lands in that builder with no separate copy step.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class ge2 extends Writer {

    public final StringBuilder a;

    public final CharArraySequence b = new CharArraySequence();

    public ge2(StringBuilder sb) {
        this.a = sb;
    }

    @Override
    public final Writer append(CharSequence charSequence) throws IOException {
        StringBuilder sb = this.a;
        sb.append(charSequence);
        return this;
    }

    @Override
    public final void close() throws IOException {
        StringBuilder sb = this.a;
        if ((Object) sb instanceof Closeable) {
            ((Closeable) (Object) sb).close();
        }
    }

    @Override
    public final void flush() throws IOException {
        StringBuilder sb = this.a;
        if ((Object) sb instanceof Flushable) {
            ((Flushable) (Object) sb).flush();
        }
    }

    @Override
    public final void write(char[] chars, int i, int i2) throws IOException {
        CharArraySequence buffer = this.b;
        // Wraps the array in the reused CharArraySequence instead of copying it; b is cleared for each call.
        buffer.chars = chars;
        buffer.cached = null;
        // StringBuilder.append takes start and end, while Writer.write takes offset and length,
        // hence the end i2 + i; offset 2 with length 3 appends chars 2 to 4.
        this.a.append(buffer, i, i2 + i);
    }

    @Override
    public final Writer append(CharSequence charSequence, int i, int i2) throws IOException {
        // Writer.append already uses an end index, unlike the write methods, so i2 is passed on
        // unchanged.
        this.a.append(charSequence, i, i2);
        return this;
    }

    @Override
    public final void write(String str, int i, int i2) throws IOException {
        Objects.requireNonNull(str);
        this.a.append(str, i, i2 + i);
    }

    @Override
    public final void write(int i) throws IOException {
        // The cast keeps only the low 16 bits of i, as Writer.write(int) specifies.
        this.a.append((char) i);
    }
}
