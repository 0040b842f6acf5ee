/*
 * Asks the system media scanner to scan one file path. The constructor connects, the connected
 * callback starts the scan, and the completion callback disconnects before notifying the listener.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String path;
    public final ScanListener callback;
    public final MediaScannerConnection connection;

    public MediaScanClient(Context context, String path, ScanListener scanListener) {
        super();
        // The getClass calls throw NullPointerException on a null context or path before any
        // connection is made.
        context.getClass();
        path.getClass();
        this.path = path;
        this.callback = scanListener;
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        String path = this.path;
        this.connection.scanFile(path, (String) null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.connection.disconnect();
        this.callback.onScanFinished();
    }

}
