package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

/**
 * Deferred task on an HTTP/2 connection for one stream and error code. Type 0 runs
 * Http2Connection.m and any other value runs Http2Connection.g. The chosen call's result is
 * returned unchanged.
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
                return Http2Connection.m(connection, this.streamId, this.errorCode);
            default:
                return Http2Connection.g(connection, this.streamId, this.errorCode);
        }
    }
}
