/*
 * Serializer contract: a default value, plus reading from an InputStream and writing to an
 * OutputStream, each taking a Continuation.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.coroutines.Continuation;

public abstract interface TypedSerializer {

    public abstract Object getDefaultValue();

    public abstract Object readFrom(InputStream inputStream, Continuation coroutineContinuation);

    public abstract Object writeTo(Object obj, OutputStream outputStream, Continuation coroutineContinuation);
}
