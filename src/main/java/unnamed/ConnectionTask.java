package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.Lockable;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

/**
 * Deferred call that dispatches on kind. Kind 0 goes to Http2Connection and any other kind goes to
 * RealWebSocket. Both send a ping and return id, the ping interval in nanoseconds, as the delay
 * until the next run.
 */
public final class ConnectionTask implements Function0 {
    public final byte kind;
    public final Lockable target;

    public ConnectionTask(Lockable lockable, long id, byte kind) {
        this.kind = kind;
        this.target = lockable;
        this.id = id;
    }

    public final long id;

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        long j = this.id;
        Lockable target = this.target;
        switch (kind) {
            case 0:
                // The target must match kind, otherwise this cast throws ClassCastException.
                // The interval ping: one ping frame, then the task runs again after j nanoseconds.
                ((Http2Connection) target).writePing(false, Http2Connection.INTERVAL_PING, 0);
                return Long.valueOf(j);
            default:
                ((RealWebSocket) target).writePingFrame$okhttp();
                return Long.valueOf(j);
        }
    }
}
