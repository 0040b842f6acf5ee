package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;

/**
 * The two Http2Connection listener calls SwitchingFunction02 (ids 8 and 9) runs, as okhttp's
 * reader does them: a new peer stream goes to the connection's listener (a failing listener
 * closes the stream with PROTOCOL_ERROR), and applied peer settings are reported to it. okhttp
 * keeps the listener module-internal, so it is reached through its JVM accessor.
 */
public final class Http2ListenerCalls {

    private Http2ListenerCalls() {
    }

    public static Unit onStream(Http2Connection connection, Http2Stream stream) {
        try {
            connection.getListener$okhttp().onStream(stream);
        } catch (IOException e) {
            try {
                stream.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException ignored) {
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit onSettings(Http2Connection connection, Ref.ObjectRef<?> settings) {
        connection.getListener$okhttp().onSettings(connection, (Settings) settings.element);
        return Unit.INSTANCE;
    }
}
