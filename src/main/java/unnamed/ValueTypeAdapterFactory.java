/*
 * Gson type adapter factory that returns its one stored adapter for a single family of types and
 * null for everything else, so that Gson moves on to other factories. Kind 0 answers requests for
 * exactly Number; any other kind answers Calendar and GregorianCalendar.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.internal.bind.NumberTypeAdapter;

public final class ValueTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final byte kind;

    public ValueTypeAdapterFactory(TypeAdapter jsonTypeAdapter, byte kind) {
        this.kind = kind;
        this.adapter = jsonTypeAdapter;
    }

    @Override // unnamed.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        byte kind = this.kind;
        TypeAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                // The raw type must be Number itself, so subclasses such as Integer get null.
                if (typeToken.getRawType() == Number.class) {
                    return (NumberTypeAdapter) adapter;
                }
                break;
            default:
                Class rawType = typeToken.getRawType();
                if (rawType == Calendar.class || rawType == GregorianCalendar.class) {
                    return (CalendarTypeAdapter) adapter;
                }
                break;
        }
        // Null tells Gson that this factory does not handle the type.
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder("Factory[type=");
                sb.append(Calendar.class.getName());
                sb.append('+');
                sb.append(GregorianCalendar.class.getName());
                sb.append(",adapter=");
                sb.append((CalendarTypeAdapter) this.adapter);
                sb.append(']');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
