/*
 * Reads and writes java.sql.Timestamp by delegating to a Date adapter. When reading, the Date's
 * epoch milliseconds are wrapped in a new Timestamp.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Gson adapter for java.sql.Timestamp, made by gd2 on top of the adapter for Date.
 */
public final class hd2 extends TypeAdapter {
    public final TypeAdapter dateAdapter;

    public hd2(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Date date = (Date) dateAdapter.read(in);
        // A null Date stays null. Otherwise the new Timestamp holds only the millisecond value the
        // Date carried.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // A Timestamp is a Date, so it is passed straight to the Date adapter.
        dateAdapter.write(out, value);
    }
}
