/*
 * Wraps one ArrayList used in several roles: add stores header names and values as alternating
 * strings, findAdapter scans it as ConverterEntry items, and findAll as TypeEntry items. The casts
 * require that an instance hold only the element type its methods expect.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class HeaderList {
    public final ArrayList headers;

    /**
     * kind only picks the initial capacity: 20 for kind 4, the ArrayList default otherwise.
     */
    public HeaderList(byte kind) {
        switch (kind) {
            case 1:
                this.headers = new ArrayList();
                break;
            case 2:
                this.headers = new ArrayList();
                break;
            case 3:
                this.headers = new ArrayList();
                break;
            case 4:
                this.headers = new ArrayList(20);
                break;
            default:
                this.headers = new ArrayList();
                break;
        }
    }

    /**
     * A null or empty name, or a null value, is reported through Logger2 and nothing is added;
     * control characters throw. Name characters 0 to 31 and 127 upward are rejected, while a value
     * also allows tab. The name is checked before the value's null check, so a bad name throws
     * even with a null value. Example: add("Accept", " text/html ") stores "Accept" then
     * "text/html".
     */
    public void add(String name, String value) {
        if (name == null) {
            Logger2.reportError("name == null");
            return;
        }
        if (name.isEmpty()) {
            Logger2.reportError("name is empty");
            return;
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char ch = name.charAt(i);
            if (ch <= 31 || ch >= 127) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(ch), Integer.valueOf(i), name));
            }
        }
        if (value == null) {
            Logger2.reportError("value == null");
            return;
        }
        int valueLength = value.length();
        for (int i = 0; i < valueLength; i++) {
            char ch = value.charAt(i);
            if ((ch <= 31 && ch != '\t') || ch >= 127) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", Integer.valueOf(ch), Integer.valueOf(i), name, value));
            }
        }
        this.headers.add(name);
        this.headers.add(value.trim());
    }

    public final synchronized ItemAdapter2 findAdapter(Class cls) {
        int size = this.headers.size();
        for (int i = 0; i < size; i++) {
            ConverterEntry converterEntry = (ConverterEntry) this.headers.get(i);
            // The first entry whose dataClass is cls or a supertype wins, so insertion order
            // decides among overlapping entries.
            if (converterEntry.dataClass.isAssignableFrom(cls)) {
                return converterEntry.adapter;
            }
        }
        return null;
    }

    public final synchronized ArrayList findAll(Class cls, Class targetType) {
        ArrayList result = new ArrayList();
        // When cls already is a targetType, the result is just targetType and the entries are not
        // scanned.
        if (targetType.isAssignableFrom(cls)) {
            result.add(targetType);
            return result;
        }
        Iterator it = this.headers.iterator();
        while (it.hasNext()) {
            TypeEntry typeEntry = (TypeEntry) it.next();
            boolean matches = typeEntry.sourceClass.isAssignableFrom(cls);
            Class target = typeEntry.targetClass;
            // Each target is kept once, in entry order.
            if (matches && targetType.isAssignableFrom(target) && !result.contains(target)) {
                result.add(target);
            }
        }
        return result;
    }
}
