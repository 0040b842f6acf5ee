package unnamed;

/**
 * One HeaderList entry for findAdapter: the adapter that handles data of dataClass or its
 * subclasses.
 */
public final class ConverterEntry {
    public final Class dataClass;
    public final ItemAdapter2 adapter;

    public ConverterEntry(Class dataClass, ItemAdapter2 adapter) {
        this.dataClass = dataClass;
        this.adapter = adapter;
    }
}
