/*
 * Carries a map through Java serialization as a flags byte, an entry count, and then keys and
 * values in turn. writeExternal always writes flags 0. readExternal rejects any other flags or a
 * negative size before it rebuilds the map with MapBuilder. readResolve then returns that map, so
 * readers get the map itself rather than this wrapper.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;
import java.util.Set;

public final class SerializedMapProxy implements Externalizable {
    private static final long serialVersionUID = 0;
    public static final DefaultConstructorHolder EMPTY_INSTANCE = new DefaultConstructorHolder(null);
    public Map map;

    /**
     * Externalizable needs a public no-argument constructor. Starting from an empty map means
     * writing before any read still produces a valid stream.
     */
    public SerializedMapProxy() {
        Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        emptyMap.getClass();
        this.map = emptyMap;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        input.getClass();
        byte flags = input.readByte();
        if (flags != 0) {
            throw new InvalidObjectException(LogUtils.formatMessage(flags, "Unsupported flags value: "));
        }
        int size = input.readInt();
        if (size < 0) {
            InsetHeightListener.throwInvalidObject(size, "Illegal size value: ");
            return;
        }
        kotlin.collections.builders.MapBuilder mapBuilder = new kotlin.collections.builders.MapBuilder(size);
        // Keys and values are read in the same alternating order writeExternal used. If a key
        // repeats, the later value replaces the earlier one.
        for (int i = 0; i < size; i++) {
            mapBuilder.put(input.readObject(), input.readObject());
        }
        this.map = mapBuilder.build();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.getClass();
        output.writeByte(0);
        output.writeInt(this.map.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            output.writeObject(entry.getKey());
            output.writeObject(entry.getValue());
        }
    }

    // Deserializes to the wrapped map itself
    private Object readResolve() {
        return this.map;
    }

    public SerializedMapProxy(int i) {
    }
}
