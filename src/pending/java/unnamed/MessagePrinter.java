/*
 * Renders a message object as indented text using reflection. printMessage finds the object's
 * getX, hasX and setX methods, decides for each field whether it is present, and hands each
 * printable value to printField. printField writes one line per value, either as name: value or as
 * a braced block, and calls printMessage again for nested messages. Lists and maps are flattened
 * to one line per element, and map entries print as key and value subfields. Unknown fields stored
 * on the message come last, under their field numbers. Each nesting level adds two spaces of
 * indent.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class MessagePrinter {
    /**
     * 80 spaces, appended in chunks by appendIndent.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendIndent(StringBuilder sb, int indentLength) {
        // Appends in chunks of at most 80 spaces so any indent works; for example, 170 gives 80,
        // 80 and 10. A zero or negative indent adds nothing.
        while (indentLength > 0) {
            int subLen = indentLength > SPACES.length ? SPACES.length : indentLength;
            sb.append(SPACES, 0, subLen);
            indentLength -= subLen;
        }
    }

    public static void printField(StringBuilder buffer, int indent, String name, Object value) {
        CharSequence printString;
        // A list repeats the same field name once per element, with no enclosing brackets; an
        // empty list prints nothing.
        if (value instanceof List) {
            for (Object entry : (List) value) {
                printField(buffer, indent, name, entry);
            }
        } else if (value instanceof Map) {
            // Each entry goes to the Map.Entry branch below, under the map's field name.
            for (Object entry2 : ((Map) value).entrySet()) {
                printField(buffer, indent, name, entry2);
            }
        } else {
            buffer.append('\n');
            appendIndent(buffer, indent);
            // camelCase field names are printed as snake_case
            if (!name.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append(Character.toLowerCase(name.charAt(0)));
                // For example, fooBarId becomes foo_bar_id and Name becomes name. Each capital
                // after the first gets its own underscore, so URLs becomes u_r_ls.
                for (int i = 1; i < name.length(); i++) {
                    char ch = name.charAt(i);
                    if (Character.isUpperCase(ch)) {
                        sb.append("_");
                    }
                    sb.append(Character.toLowerCase(ch));
                }
                printString = sb.toString();
            } else {
                printString = name;
            }
            buffer.append(printString);
            if (value instanceof String) {
                buffer.append(": \"");
                ArrayByteSequence empty = ByteSequence.EMPTY;
                // Strings are escaped as their UTF-8 bytes.
                buffer.append(ViewUtils.escapeBytes(new ArrayByteSequence(((String) value).getBytes(StandardCharsets.UTF_8))));
                buffer.append('\"');
            } else if (value instanceof ProtoField) {
                buffer.append(": \"");
                buffer.append(ViewUtils.escapeBytes((ProtoField) value));
                buffer.append('\"');
            } else if (value instanceof BaseContinuation) {
                buffer.append(" {");
                printMessage((BaseContinuation) value, buffer, indent + 2);
                buffer.append("\n");
                appendIndent(buffer, indent);
                buffer.append("}");
            } else if (value instanceof Map.Entry) {
                buffer.append(" {");
                Map.Entry<?, ?> entry3 = (Map.Entry) value;
                int subIndent = indent + 2;
                printField(buffer, subIndent, "key", entry3.getKey());
                printField(buffer, subIndent, "value", entry3.getValue());
                buffer.append("\n");
                appendIndent(buffer, indent);
                buffer.append("}");
            } else {
                // Anything else is appended through String.valueOf, for example count: 3.
                buffer.append(": ");
                buffer.append(value);
            }
        }
    }

    public static void printMessage(BaseContinuation baseContinuation, StringBuilder buffer, int indent) {
        HashSet<String> setters = new HashSet<>();
        HashMap<String, Method> hasMethods = new HashMap<>();
        // A TreeMap, so fields print in alphabetical order of getter name.
        TreeMap<String, Method> getters = new TreeMap<>();
        // getDeclaredMethods covers only this class's own methods, not inherited ones. Static
        // methods and names shorter than three characters are skipped.
        Method[] methods = baseContinuation.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setters.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasMethods.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getters.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry<String, Method> entry : getters.entrySet()) {
            String field = entry.getKey().substring(3);
            // A getFooList that returns List prints as repeated foo entries; OrBuilderList getters
            // and a bare getList are left to the checks below.
            if (field.endsWith("List") && !field.endsWith("OrBuilderList") && !field.equals("List")) {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    // The List suffix is dropped, so getTagsList prints under Tags, which becomes
                    // tags after snake_casing.
                    printField(buffer, indent, field.substring(0, field.length() - 4), BaseContinuation.invokeMethod(getter, baseContinuation));
                    continue;
                }
            }
            // A getFooMap that returns Map and is public and not deprecated prints each of its
            // entries under Foo.
            if (field.endsWith("Map") && !field.equals("Map")) {
                Method getter2 = entry.getValue();
                if (getter2 != null && getter2.getReturnType().equals(Map.class) && !getter2.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter2.getModifiers())) {
                    printField(buffer, indent, field.substring(0, field.length() - 3), BaseContinuation.invokeMethod(getter2, baseContinuation));
                    continue;
                }
            }
            // only fields with a setter are printed; a "...Bytes" accessor is skipped when its plain getter exists
            if (!setters.contains("set" + field) || field.endsWith("Bytes") && getters.containsKey("get" + field.substring(0, field.length() - 5))) {
                continue;
            }
            Method getter3 = entry.getValue();
            Method has = hasMethods.get("has" + field);
            if (getter3 != null) {
                Object value = BaseContinuation.invokeMethod(getter3, baseContinuation);
                boolean hasValue;
                // With no hasX method, a field counts as present when it differs from its type's
                // default: false, 0, +0.0 by raw bits (so -0.0 and NaN count as set), the empty
                // string or bytes, the message's default instance, or the first enum constant.
                // Types not listed, such as Long, always print.
                if (has == null) {
                    boolean isDefault;
                    if (value instanceof Boolean) {
                        isDefault = !((Boolean) value).booleanValue();
                    } else if (value instanceof Integer) {
                        isDefault = ((Integer) value).intValue() == 0;
                    } else if (value instanceof Float) {
                        isDefault = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
                    } else if (value instanceof Double) {
                        isDefault = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0;
                    } else if (value instanceof String) {
                        isDefault = value.equals("");
                    } else if (value instanceof ProtoField) {
                        isDefault = value.equals(ByteSequence.EMPTY);
                    } else if (value instanceof MessageLiteBase) {
                        // Counts as default only when the value is the same object that
                        // dynamicMethod(6) returns.
                        isDefault = value == (BaseContinuation) ((BaseContinuation) (MessageLiteBase) value).dynamicMethod(6);
                    } else if (value instanceof Enum) {
                        isDefault = ((Enum) value).ordinal() == 0;
                    } else {
                        isDefault = false;
                    }
                    hasValue = !isDefault;
                } else {
                    // When a hasX method exists it decides presence directly, so a default value
                    // that was explicitly set still prints.
                    hasValue = ((Boolean) BaseContinuation.invokeMethod(has, baseContinuation)).booleanValue();
                }
                if (hasValue) {
                    printField(buffer, indent, field, value);
                }
            }
        }
        UnknownFieldStore unknownFieldSet = baseContinuation.unknownFields;
        if (unknownFieldSet != null) {
            for (int i = 0; i < unknownFieldSet.count; i++) {
                // A stored tag holds the field number above three low bits, so shifting right by 3
                // recovers it; for example, tag 26 gives field 3. Numeric names pass through the
                // snake_case step unchanged.
                int field2 = unknownFieldSet.tags[i] >>> 3;
                printField(buffer, indent, String.valueOf(field2), unknownFieldSet.values[i]);
            }
        }
    }
}
