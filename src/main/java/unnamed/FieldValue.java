package unnamed;

/**
 * Value slot of a FormFieldBase (its minValue and maxValue). Nothing reads its members yet.
 */
public class FieldValue {
}
