/*
 * A Glide data fetcher whose type byte picks one of three local sources. Type 0 looks up a content
 * Uri's file path and delivers a File. Type 1 delivers a byte array as a ByteBuffer or an
 * InputStream depending on the handler's format. Any other type decodes a data URL string into a
 * stream. getDataClass has to report the same class that loadData delivers for each type, and
 * cleanup closes only the stream that the data-URL branch kept in payload. Cancelling does
 * nothing, since each load completes within the loadData call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MultiSourceDataFetcher implements DataFetcher {
    /**
     * The single projected column read from the content provider to find the file path.
     */
    public static final String[] dataColumns = {"_data"};
    public final byte type;
    public final Object source;
    /**
     * Set by the constructor for types 0 and 1 (the Uri or the format handler); for the data-URL
     * type it is replaced by the decoded stream so cleanup can close it.
     */
    public Object payload;

    public MultiSourceDataFetcher(Object source, Object payload, byte type) {
        this.type = type;
        this.source = source;
        this.payload = payload;
    }

    private final void doNothing1() {
    }

    private final void doNothing2() {
    }

    private final void doNothing3() {
    }

    private final void doNothing4() {
    }

    private final void doNothing5() {
    }

    @Override
    public final Class getDataClass() {
        byte fetcherType = this.type;
        Class resultClass = InputStream.class;
        switch (fetcherType) {
            case 0:
                return File.class;
            case 1:
                ImageResourceHandler handler = (ImageResourceHandler) this.payload;
                // Must agree with loadData: format 4 wraps the bytes in a ByteBuffer, and every
                // other format gets an InputStream.
                switch (handler.format) {
                    case 4:
                        resultClass = ByteBuffer.class;
                        break;
                    default:
                        break;
                }
                return resultClass;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void cleanup() {
        byte fetcherType = this.type;
        switch (fetcherType) {
            case 0:
            case 1:
                break;
            default:
                try {
                    ByteArrayInputStream stream = (ByteArrayInputStream) this.payload;
                    // Null when loadData never ran or decoding failed, so there is nothing to
                    // close.
                    if (stream != null) {
                        stream.close();
                    }
                    break;
                } catch (IOException ignored) {
                    break;
                }
        }
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        byte fetcherType = this.type;
        Object source = this.source;
        switch (fetcherType) {
            case 0:
                ContentResolver resolver = ((Context) source).getContentResolver();
                Uri uri = (Uri) this.payload;
                Cursor cursor = resolver.query(uri, dataColumns, null, null, null);
                String filePath = null;

                if (cursor != null) {
                    try {
                        // An empty cursor leaves filePath null, which the check below reports as a
                        // load failure.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndexOrThrow("_data");
                            filePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        // The cursor is closed even if the column is missing and
                        // getColumnIndexOrThrow throws.
                        cursor.close();
                    }
                }

                // A null cursor, an empty result and an empty path string all end in onLoadFailed
                // with a FileNotFoundException.
                if (TextUtils.isEmpty(filePath)) {
                    callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                } else {
                    callback.onDataReady(new File(filePath));
                }
                break;
            case 1:
                ImageResourceHandler imageResourceHandler = (ImageResourceHandler) this.payload;
                byte[] imageData = (byte[]) source;
                Object data;
                switch (imageResourceHandler.format) {
                    case 4:
                        data = ByteBuffer.wrap(imageData);
                        break;
                    default:
                        data = new ByteArrayInputStream(imageData);
                        break;
                }
                callback.onDataReady(data);
                break;
            default:
                try {
                    InputStream decodedStream = ImageResourceHandler.decodeDataUrl((String) source);
                    // Kept so cleanup can close the stream after Glide has consumed it.
                    this.payload = decodedStream;
                    callback.onDataReady(decodedStream);
                } catch (IllegalArgumentException e) {
                    callback.onLoadFailed(e);
                }
                break;
        }
    }

    @Override
    public final void cancel() {
        byte b = this.type;
        switch (b) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final DataSource getDataSource() {
        // Every type reads local data.
        byte b = this.type;
        switch (b) {
            case 0:
                return DataSource.LOCAL;
            case 1:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }

    /**
     * Fixes the type to the data-URL path; payload stays null until loadData stores the decoded
     * stream.
     */
    public MultiSourceDataFetcher(String source, ImageResourceHandler handler) {
        this.type = 2;
        this.source = source;
    }
}
