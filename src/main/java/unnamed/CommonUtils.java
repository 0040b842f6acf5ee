/*
 * Collects stateless helpers: string building and case conversion, small arithmetic and
 * hash-combining steps, tiny collection and Pair factories, Hyphenate error logging, a failure
 * logger that also shows a toast, and a lookup from a numeric stage to its name. The methods share
 * no state and none of them calls another, so each can be used on its own in any order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.FlowKt;

public abstract class CommonUtils {
    public static String splitCamelCase(String camelCase, char separator) {
        StringBuilder sb = new StringBuilder();
        int length = camelCase.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = camelCase.charAt(i);
            // A separator goes before each uppercase letter unless nothing has been appended yet,
            // so "fooBarBaz" with '_' gives "foo_Bar_Baz" and a leading capital gets none; letter
            // case is kept.
            if (Character.isUpperCase(cCharAt) && sb.length() != 0) {
                sb.append(separator);
            }
            sb.append(cCharAt);
        }
        return sb.toString();
    }

    public static String capitalize(String str) {
        int length = str.length();
        int i = 0;
        // Looks only at the first letter, keeping any non-letters before it, so "1abc" becomes
        // "1Abc"; an input whose first letter is already uppercase, or which has no letters, is
        // returned unchanged.
        while (i < length) {
            char cCharAt = str.charAt(i);
            if (Character.isLetter(cCharAt)) {
                if (Character.isUpperCase(cCharAt)) {
                    return str;
                }
                char upperCase = Character.toUpperCase(cCharAt);
                if (i != 0) {
                    StringBuilder sb = new StringBuilder();
                    String strSubstring = str.substring(0, i);
                    sb.append(strSubstring);
                    sb.append(upperCase);
                    String strSubstring2 = str.substring(i + 1);
                    sb.append(strSubstring2);
                    return sb.toString();
                }
                String strSubstring3 = str.substring(1);
                return upperCase + strSubstring3;
            }
            i++;
        }
        return str;
    }

    public static float mapRange(float f, float f2, float f3, float f4) {
        // Shifts by f2, scales by f3, then offsets by f4; for f=5, f2=2, f3=10, f4=1 the result is
        // 31.
        return (f - f2) * f3 + f4;
    }

    public static float applyDimensionOffset(float f, float f2, int i) {
        Resources system = Resources.getSystem();
        // Converts f in the unit given by i to pixels with the system display metrics rather than
        // a given context, then adds f2.
        return TypedValue.applyDimension(i, f, system.getDisplayMetrics()) + f2;
    }

    public static int hashCombineString(int i, int i2, String str) {
        // Adds the string's hash to the running value and then multiplies by i2; a null str throws
        // NullPointerException.
        return (i + str.hashCode()) * i2;
    }

    public static int hashCombineBoolean(int i, int i2, boolean z) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so with i=0 and i2=31, true
        // yields 38161.
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static StubFlow unsupportedFlow() {
        FlowKt.noImpl();
        return new StubFlow(0);
    }

    /**
     * A tab title view on context2; the first context is ignored.
     */
    public static TitleView createBridge(Context context, Context context2) {
        return new TitleView(context2);
    }

    public static FragmentTransaction beginTransaction(FragmentManager uVar, FragmentManager uVar2) {
        // Only the second manager is used; the first argument is ignored.
        return uVar2.beginTransaction();
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        // The fragment is rendered through its toString.
        return str + fragment + str2;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concat4(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        return str + str2 + str3 + str4 + str5;
    }

    /**
     * Appends to the caller's builder, so the int and string stay in it after the returned string
     * is produced.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static LinkedHashMap singletonLinkedMap(String str, String str2) {
        // LinkedHashMap keeps insertion order, and the returned map can still be modified.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(str, str2);
        return linkedHashMap;
    }

    public static List synchronizedEmptyList() {
        // Each single call goes through one lock, but iterating the list still needs a
        // synchronized block on it.
        return Collections.synchronizedList(new ArrayList());
    }

    public static Map singletonMap(int i, String str) {
        // The string becomes the key and the int the value, the reverse of the parameter order.
        return MapsKt.mapOf(TuplesKt.to(str, Integer.valueOf(i)));
    }

    public static Pair pairOf(int i, String str) {
        // The pair's first element is the string and its second the boxed int.
        return TuplesKt.to(str, Integer.valueOf(i));
    }

    /**
     * Writes str, str2, the number i and then str3, so the int passed first lands third.
     */
    public static void appendAll(int i, String str, String str2, String str3, StringBuilder sb) {
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        sb.append(str3);
    }

    public static void logErrorDetail(HyphenateException hyphenateException, StringBuilder sb, String str, String str2) {
        // Builds error code, separator and description into sb and logs it under tag str2;
        // whatever sb already held stays at the front.
        sb.append(hyphenateException.getErrorCode());
        sb.append(str);
        sb.append(hyphenateException.getDescription());
        EMLog.e(str2, sb.toString());
    }

    public static void runIfNotNull(Object obj) {
        if (obj == null) {
            return;
        }
    }

    public static void logFailure(Object obj, Throwable th, int i) {
        ResultHelper.check(obj);
        // Logged, then shown to the user with the same (possibly null) message.
        Logger3.logMessage("CommonUtils", "Request failed: " + th.getMessage());
        ToastHelper.showToast(i, th.getMessage());
    }

    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static String getStageName(int i) {
        // Stages 1 to 6 map in order from INITIALIZE to FINISHED; 0 or any other value returns the
        // literal text "null", not a null reference.
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }
}
