/*
 * Converts a Calendar to a JSON object of six integer fields and back. read builds a
 * GregorianCalendar from whatever fields it finds, and write takes the same fields from the
 * calendar, so the two methods round-trip those six values.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Gson adapter for Calendar and GregorianCalendar, served by ValueTypeAdapterFactory. A value is
 * an object with year, month, dayOfMonth, hourOfDay, minute and second.
 */
public final class CalendarTypeAdapter extends TypeAdapter {
    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        // Any field missing from the object stays 0. A lenient GregorianCalendar reads a
        // dayOfMonth of 0 as the last day of the month before.
        int year = 0, month = 0, dayOfMonth = 0, hourOfDay = 0, minute = 0, second = 0;
        while (in.peek() != JsonToken.END_OBJECT) {
            String name = in.nextName();
            // Every value is read as an int, even under an unknown name, so the reader moves past
            // that name's value too. A value that can't be read as an int makes nextInt throw.
            int value = in.nextInt();
            switch (name) {
                case "year": year = value; break;
                case "month": month = value; break;
                case "dayOfMonth": dayOfMonth = value; break;
                case "hourOfDay": hourOfDay = value; break;
                case "minute": minute = value; break;
                case "second": second = value; break;
                default: break;
            }
        }
        in.endObject();
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        Calendar calendar = (Calendar) value;
        out.beginObject();
        out.name("year").value(calendar.get(Calendar.YEAR));
        // MONTH is zero-based, and read passes it to the constructor unchanged, so the month
        // survives a round trip.
        out.name("month").value(calendar.get(Calendar.MONTH));
        out.name("dayOfMonth").value(calendar.get(Calendar.DAY_OF_MONTH));
        out.name("hourOfDay").value(calendar.get(Calendar.HOUR_OF_DAY));
        out.name("minute").value(calendar.get(Calendar.MINUTE));
        out.name("second").value(calendar.get(Calendar.SECOND));
        out.endObject();
    }
}
