package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

/**
 * Deferred task on an HTTP/2 connection for one stream and error code. Type 0 writes the stream's
 * reset and any other value passes a pushed stream's reset to the push queue. Returns Unit.
 */
public final class Http2ErrorTask implements Function0 {
    public final byte type;
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public Http2ErrorTask(Http2Connection connection2, int i, ErrorCode errorCode2, byte type) {
        this.type = type;
        this.connection = connection2;
        this.streamId = i;
        this.errorCode = errorCode2;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // Writes the stream reset; a failed write fails the connection.
                try {
                    connection.writeSynReset$okhttp(this.streamId, this.errorCode);
                } catch (IOException e) {
                    connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
                }
                return Unit.INSTANCE;
            default:
                // A reset of a pushed stream goes to the connection's push queue.
                connection.pushResetLater$okhttp(this.streamId, this.errorCode);
                return Unit.INSTANCE;
        }
    }
}
