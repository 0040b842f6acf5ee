/*
 * Reads JSON with a stack of open containers and writes values through the adapter Gson picks for
 * each value's runtime class. numberPolicy selects how JSON numbers are turned into Java numbers.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.LinkedTreeMap;

/**
 * Reads any JSON value into ArrayList, LinkedTreeMap or scalars. It uses an explicit stack instead
 * of recursion, so nesting depth is bounded by heap rather than call stack.
 */
public final class ObjectTypeAdapter extends TypeAdapter {
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory(1);
    public final Gson gson;
    public final int numberPolicy;

    public ObjectTypeAdapter(Gson gson, int policy) {
        this.gson = gson;
        this.numberPolicy = policy;
    }

    /**
     * For '[' or '{' the opening bracket is consumed and an empty container is returned; any other
     * token is left unread and null is returned, telling the caller to use readScalar.
     */
    public static Serializable readNestedOrNull(JsonReader readerT, JsonToken token) throws IOException {
        switch (token) {
            case BEGIN_ARRAY:
                readerT.beginArray();
                return new ArrayList<>();
            case BEGIN_OBJECT:
                readerT.beginObject();
                return new LinkedTreeMap(true);
            default:
                return null;
        }
    }

    @Override // TypeAdapter
    public final Object read(JsonReader readerT) throws IOException {
        JsonToken jsonToken = readerT.peek();

        Serializable jsonValue = readNestedOrNull(readerT, jsonToken);
        if (jsonValue == null) {
            jsonValue = readScalar(readerT, jsonToken);
        } else {
            // jsonValue is not null
            ArrayDeque<Serializable> jsonStack = new ArrayDeque<>();
            // jsonValue is always the innermost open container. A nested container is added to its
            // parent before descent, so closing it needs only a pop. For [1,{"a":2}], the list
            // gets 1, the map is added and the list pushed, "a"→2 goes in, the map closes, the
            // list is popped, then it closes and is returned.
            while (true) {
                boolean isNested = false;
                if (readerT.hasNext()) {
                    String t;
                    // A name is read only inside an object; array elements use no key.
                    if (jsonValue instanceof Map) {
                        t = readerT.nextName();
                    } else {
                        t = null;
                    }
                    JsonToken jsonToken0 = readerT.peek();
                    Serializable jsonValue0 = readNestedOrNull(readerT, jsonToken0);
                    if (jsonValue0 != null) {
                        isNested = true;
                    }
                    if (jsonValue0 == null) {
                        jsonValue0 = readScalar(readerT, jsonToken0);
                    }
                    Serializable jsonValue1 = jsonValue0;
                    if (jsonValue instanceof List) {
                        ((List<Object>) jsonValue).add(jsonValue1);
                    } else {
                        // T -> Map
                        ((Map) jsonValue).put(t, jsonValue1);
                    }
                    if (isNested) {
                        jsonStack.addLast(jsonValue);
                        jsonValue = jsonValue1;
                    }
                } else {
                    if (jsonValue instanceof List) {
                        readerT.endArray();
                    } else {
                        readerT.endObject();
                    }
                    // An empty stack means the outermost container has just closed and the value
                    // is complete.
                    if (jsonStack.isEmpty()) {
                        break;
                    } else {
                        jsonValue = jsonStack.removeLast();
                    }
                }
            }
        }
        return jsonValue;
    }

    @Override // TypeAdapter
    public final void write(JsonWriter writerL, Object value) throws IOException {
        if (value == null) {
            writerL.nullValue();
            return;
        }
        // The adapter is looked up for the runtime class, not the declared type, so a map or list
        // is written by its own adapter.
        TypeAdapter jsonTypeAdapter = gson.getAdapter(value.getClass());

        // When the runtime class maps back to this adapter, as a plain Object does, "{}" is
        // written instead of calling this method again with the same value.
        if (jsonTypeAdapter instanceof ObjectTypeAdapter) {
            writerL.beginObject();
            writerL.endObject();
        } else {
            jsonTypeAdapter.write(writerL, value);
        }
    }

    public final Serializable readScalar(JsonReader readerT, JsonToken token) throws IOException {

        switch (token) {
            case STRING:
                return readerT.nextString();

            case NUMBER:
                // numberPolicy is the ToNumberPolicy ordinal plus one (1 = DOUBLE, Gson's default).
                return ToNumberPolicy.values()[numberPolicy - 1].readNumber(readerT);

            case BOOLEAN:
                return Boolean.valueOf(readerT.nextBoolean());

            // A JSON null is consumed and returned as null, so a top-level null reads as null and
            // a nested one is stored as a null element or value.
            case NULL:
                readerT.nextNull();
                return null;

            // Other tokens, such as END_ARRAY or END_DOCUMENT at a value position, go to
            // ResultHelper.failWith with "Unexpected token: ".
            default:
                ResultHelper.failWith(token, "Unexpected token: ");
                return null;
        }
    }
}
