package unnamed;

import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {

	public final JsonTypeAdapter adapter;
	public final Class typeB;
	public final Class typeA;

	public SingleTypeAdapterFactory(Class typeA, Class typeB, JsonTypeAdapter adapter) {
		this.typeA = typeA;
		this.typeB = typeB;
		this.adapter = adapter;
	}

	@Override
	public final JsonTypeAdapter create(GsonParser gson, TypeToken type) {
		Class rawType = type.getRawType();
		// Matches the exact raw class only; subclasses get null, so Gson moves on to other
		// factories.
		return rawType != this.typeA && rawType != this.typeB ? null : this.adapter;
	}

	@Override
	public final String toString() {
		// Lists typeB before typeA.
		return "Factory[type=" + this.typeB.getName() + "+" + this.typeA.getName() + ",adapter=" + this.adapter + "]";
	}

}
