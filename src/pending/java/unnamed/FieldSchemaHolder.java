/*
 * Creates one shared FieldSchema (STRING, MESSAGE, DefaultFactory default) when the class loads.
 */
package unnamed;

public abstract class FieldSchemaHolder {
    public static final FieldSchema fieldSchema;

    static {
        fieldSchema = new FieldSchema(FieldType.STRING, FieldType.MESSAGE, DefaultFactory.create());
    }
}
