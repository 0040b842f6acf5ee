/*
 * Gson factory that hands out one fixed TypeAdapter for exactly two raw classes and returns null
 * for every other type, so Gson moves on to its other factories.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {

	public final TypeAdapter adapter;
	public final Class typeB;
	public final Class typeA;

	public SingleTypeAdapterFactory(Class typeA, Class typeB, TypeAdapter adapter) {
		this.typeA = typeA;
		this.typeB = typeB;
		this.adapter = adapter;
	}

	@Override
	public final TypeAdapter create(Gson gson, TypeToken type) {
		Class rawType = type.getRawType();
		// Matching is by raw class identity, so subclasses don't match and type arguments are
		// ignored: with List as typeA, List<String> and List<Integer> both get the adapter.
		return rawType != this.typeA && rawType != this.typeB ? null : this.adapter;
	}

	@Override
	public final String toString() {
		return "Factory[type=" + this.typeB.getName() + "+" + this.typeA.getName() + ",adapter=" + this.adapter + "]";
	}

}
