package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class gd2 implements bo2 {
    @Override
    public final ao2 a(ip0 gson, TypeToken typeToken) {
        // Only the exact Timestamp class matches; subclasses get null.
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        // Timestamp handling is built on the adapter for Date.
        ao2 adapter = gson.f(Date.class);
        return new hd2(adapter);
    }
}
