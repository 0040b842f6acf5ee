/*
 * Serializable form of a regex that keeps the pattern text and java.util.regex flags; on
 * deserialization readResolve compiles them and returns a Kotlin Regex in place of this object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.text.Regex;

/**
 * @noinspection NullableProblems
 */
public final class SerializedRegex implements Serializable {
    public static final SyntheticMarkerHolder Companion = new SyntheticMarkerHolder(null);

    private static final long serialVersionUID = 0L;

    public final String pattern;
    public final int flags;

    public SerializedRegex(final String pattern, final int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private Object readResolve() {
        final Pattern nativePattern = Pattern.compile(pattern, flags);
        return new Regex(Objects.requireNonNull(nativePattern));
    }
}
