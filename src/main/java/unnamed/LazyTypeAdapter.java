/*
 * Wraps JSON reading and writing for one TypeToken, building the real adapter only when it is
 * first needed. Two flags can bypass it entirely: one makes writes emit JSON null, and the other
 * makes reads skip the value and return null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

public final class LazyTypeAdapter extends TypeAdapter {
    public final TypeToken typeToken;
    public final TypeAdapterFactory factory;
    public final boolean skipOnNull;
    public final boolean serializeNulls;
    public final Gson creator;
    /**
     * Built lazily on the first read or write. Because it is volatile and not locked, two threads
     * that start together may each build an adapter, and the later assignment wins.
     */
    public volatile TypeAdapter delegate;

    public LazyTypeAdapter(TypeAdapterFactory adapterFactory, boolean skipOnNull, boolean serializeNulls, Gson mapper, TypeToken typeToken) {
        this.factory = adapterFactory;
        this.skipOnNull = skipOnNull;
        this.serializeNulls = serializeNulls;
        this.creator = mapper;
        this.typeToken = typeToken;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object t) throws IOException {
        // With this flag set, the value t is ignored and the delegate is never created on the
        // write path.
        if (this.serializeNulls) {
            jsonWriter.nullValue();
            return;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            typeAdapter = this.creator.getDelegateAdapter(this.factory, this.typeToken);
            this.delegate = typeAdapter;
        }
        typeAdapter.write(jsonWriter, t);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // skipValue consumes the whole next value, including any nested object or array, so the
        // reader stays aligned for the fields that follow.
        if (this.skipOnNull) {
            jsonReader.skipValue();
            return null;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            typeAdapter = this.creator.getDelegateAdapter(this.factory, this.typeToken);
            this.delegate = typeAdapter;
        }
        return typeAdapter.read(jsonReader);
    }
}
