/*
 * Gson adapter that converts JSON numbers to and from AtomicLong, or JSON arrays of numbers to and
 * from AtomicLongArray, depending on kind. In both directions each single number goes through
 * elementAdapter, so that adapter sets the number format. read narrows whatever Number it returns
 * to long, and write hands it a boxed long.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;
import com.google.gson.TypeAdapter;

public final class AtomicNumberTypeAdapter extends TypeAdapter {

	    public final TypeAdapter elementAdapter;
	    /**
	     * Zero selects the AtomicLongArray form; any other value selects the single AtomicLong
	     * form, in both read and write.
	     */
	    public final byte kind;
	    
	    public AtomicNumberTypeAdapter(TypeAdapter elementAdapter, byte kind) {
	        this.kind = kind;
	        this.elementAdapter = elementAdapter;
	    }

	    
	    @Override
	    public Object read(JsonReader reader) throws IOException {
	        byte type = kind;
	        if (type != 0) {
	            Number number = (Number) elementAdapter.read(reader);
	            return new AtomicLong(number.longValue());
	        } else {
	            // The element count is unknown until endArray, so values are first collected in a
	            // list and then copied into a fixed-size AtomicLongArray. For example, [1,2,3]
	            // gives three Longs and then an array of length 3, and an empty JSON array gives a
	            // zero-length AtomicLongArray.
	            ArrayList array = new ArrayList();
	            reader.beginArray();
	            while (reader.hasNext()) {
	                array.add(Long.valueOf(((Number) elementAdapter.read(reader)).longValue()));
	            }
	            reader.endArray();
	            int size = array.size();
	            AtomicLongArray atomicLongArray = new AtomicLongArray(size);
	            int i = 0;
	            while (i < size) {
	                atomicLongArray.set(i, ((Long) array.get(i)));
	                ++i;
	            }
	            return atomicLongArray;
	        }
	    }

	    
	    @Override
	    public void write(JsonWriter writer, Object value) throws IOException {
	        byte type = kind;
	        if (type != 0) {
	            // The long from get() is autoboxed to Long before elementAdapter writes it.
	            elementAdapter.write(writer, ((AtomicLong) value).get());
	        } else {
	            AtomicLongArray array = (AtomicLongArray) value;
	            writer.beginArray();
	            int length = array.length();
	            int i = 0;
	            while (i < length) {
	                elementAdapter.write(writer, array.get(i));
	                ++i;
	            }
	            writer.endArray();
	        }
	    }
	}
