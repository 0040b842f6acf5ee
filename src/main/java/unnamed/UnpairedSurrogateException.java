/*
 * Reports an unpaired surrogate, with its index and the length in the message.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int index, int length) {
        super(LogUtils.format(index, length, "Unpaired surrogate at index ", " of "));
    }
}
