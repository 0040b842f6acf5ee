/*
 * Wraps the List taken from an ExamFansRepository's target field, and bases equality and hashing
 * on that list alone. The static initialiser sets DEFAULT_VALUE to 0 and calls PriorityTable.toKey
 * for a run of ints once, when the class is first loaded.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class MessageConfig {
    public static final int DEFAULT_VALUE;
    public final List list;

    public MessageConfig(ExamFansRepository eMOptions) {
        // target is cast to a raw List, so any other type throws ClassCastException here.
        this.list = (List) eMOptions.target;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        // The exact class must match, so a null or any other type gives false.
        if (obj == null || MessageConfig.class != obj.getClass()) {
            return false;
        }
        MessageConfig eMOptions = (MessageConfig) obj;
        // Every comparison before the list check is between two nulls, which TextUtils.equals and
        // Arrays.equals treat as equal. So the result is decided by Objects.equals on the two
        // lists.
        if (TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && Arrays.equals((byte[]) null, (byte[]) null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null)) {
            equals = Objects.equals(list, eMOptions.list);
        } else {
            equals = false;
        }
        if (equals) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every argument but the list is a constant, so equal lists give equal hashes, which keeps
        // hashCode in line with equals.
        return Objects.hash(null, null, null, null, null, null, null, null, null, null, Arrays.hashCode((byte[]) null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true, list);
    }

    static {
        // toKey is called for 0 through 34 except 7, then for 1000. The returned keys are not
        // stored.
        int i = 0;
        DEFAULT_VALUE = i;
        ListIterator emptyIterator = Collections.emptyListIterator();
        List emptyList = Collections.emptyList();
        PriorityTable.toKey(i);
        PriorityTable.toKey(1);
        PriorityTable.toKey(2);
        PriorityTable.toKey(3);
        PriorityTable.toKey(4);
        PriorityTable.toKey(5);
        PriorityTable.toKey(6);
        PriorityTable.toKey(8);
        PriorityTable.toKey(9);
        PriorityTable.toKey(10);
        PriorityTable.toKey(11);
        PriorityTable.toKey(12);
        PriorityTable.toKey(13);
        PriorityTable.toKey(14);
        PriorityTable.toKey(15);
        PriorityTable.toKey(16);
        PriorityTable.toKey(17);
        PriorityTable.toKey(18);
        PriorityTable.toKey(19);
        PriorityTable.toKey(20);
        PriorityTable.toKey(21);
        PriorityTable.toKey(22);
        PriorityTable.toKey(23);
        PriorityTable.toKey(24);
        PriorityTable.toKey(25);
        PriorityTable.toKey(26);
        PriorityTable.toKey(27);
        PriorityTable.toKey(28);
        PriorityTable.toKey(29);
        PriorityTable.toKey(30);
        PriorityTable.toKey(31);
        PriorityTable.toKey(32);
        PriorityTable.toKey(33);
        PriorityTable.toKey(34);
        PriorityTable.toKey(1000);
    }
}
