/*
 * Gson factory that handles only java.sql.Timestamp, by wrapping Gson's own Date adapter in an
 * hd2; for any other type it returns null, which tells Gson to try other factories.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

public class gd2 implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        TypeAdapter adapter = gson.getAdapter(Date.class);
        return new hd2(adapter);
    }
}
