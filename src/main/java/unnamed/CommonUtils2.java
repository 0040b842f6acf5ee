/*
 * Gathers unrelated static helpers: mapping small codes to anchor names and indices, and building
 * strings that return either the text or the builder for further appending. It also covers steps
 * for writing and reading Parcel lists, layout inflation, decryption of JSON values, StateFlow
 * conversion, logging through several logging libraries, map filling, coroutine resumption and
 * null checks. No state is shared apart from the constant ONE_TO_TEN table. Several helpers use
 * throw null, which raises a NullPointerException, to reject invalid input.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.model.bean.CommonPagination;
import com.huawei.hms.support.log.HMSLog;
import com.hyphenate.easeui.viewmodel.messages.ChatUIKitViewModel;
import com.hyphenate.easeui.viewmodel.messages.ChatUIKitViewModel$safeInConvScope$1;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.tencent.mm.opensdk.utils.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;

public abstract class CommonUtils2 {
    /**
     * Source array for copyPrefix, holding the values 1 through 10 in order.
     */
    public static final int[] ONE_TO_TEN = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    // 0: String anchorName(int)
    public static String anchorName(int i) {
        // Valid codes are 1 to 9; 0, negative or larger values reach the default branch and throw
        // NullPointerException.
        switch (i) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
            default: throw null;
        }
    }

    // 1: int toIndex(int)
    public static int toIndex(int i) {
        // Converts a 1-based code to a 0-based index, so 3 gives 2. Zero is rejected with
        // NullPointerException, and every other value, including negatives, comes back minus one.
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }

    // 2: int[] copyPrefix(int)
    public static int[] copyPrefix(int i) {
        // A negative i throws NegativeArraySizeException here.
        int[] result = new int[i];
        // An i above 10 makes arraycopy throw IndexOutOfBoundsException; for example,
        // copyPrefix(3) returns {1, 2, 3}.
        System.arraycopy(ONE_TO_TEN, 0, result, 0, i);
        return result;
    }

    // 3: int readAndAdd(Parcelable.Creator, Parcel, ArrayList, int, int)
    public static int readAndAdd(Parcelable.Creator creator, Parcel parcel, ArrayList arrayList, int i, int i2) {
        // Reads one element from the parcel's current position and appends it. Returning i + i2
        // lets a loop advance its counter in the same call.
        arrayList.add(creator.createFromParcel(parcel));
        return i + i2;
    }

    // 4: GsonParser createEmpty(String)
    public static GsonParser createEmpty(String str) {
        // The string is only checked for null; the returned GsonParser is built without it.
        if (str != null) {
            return new GsonParser();
        }
        throw null;
    }

    // 5: View inflateView(ViewGroup, int, ViewGroup, boolean)
    public static View inflateView(ViewGroup viewGroup, int layoutRes, ViewGroup parent, boolean attachToRoot) {
        // viewGroup only supplies the Context; the layout is inflated against parent, which may be
        // a different group.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, parent, attachToRoot);
    }

    // 6: String appendExceptionLabel(RecyclerView, StringBuilder)
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Mutates the caller's builder and returns its whole contents, not just the label.
        // The same label RecyclerView puts in its exception messages.
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager())
                .append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    // 7: String concat2(String, String)
    public static String concat2(String start, String end) {
        // A null start throws NullPointerException from the StringBuilder constructor, while a
        // null end is appended as the text null.
        StringBuilder sb = new StringBuilder(start);
        sb.append(end);
        return sb.toString();
    }

    // 8: String concat3(String, String, String)
    public static String concat3(String start, String middle, String end) {
        StringBuilder sb = new StringBuilder(start);
        sb.append(middle);
        sb.append(end);
        return sb.toString();
    }

    // 9: String concatWithPagination(String, List, String, CommonPagination, String)
    public static String concatWithPagination(String start, List list, String end, CommonPagination pagination, String этаж) {
        // The list and the pagination are appended through their toString forms, so a null one
        // appears as null.
        StringBuilder sb = new StringBuilder(start);
        sb.append(list);
        sb.append(end);
        sb.append(pagination);
        sb.append(этаж);
        return sb.toString();
    }

    // 10: String appendIntChar(StringBuilder, int, char)
    public static String appendIntChar(StringBuilder sb, int i, char c) {
        // This appends to the caller's builder, so the caller's contents change too, and it
        // returns everything the builder now holds.
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    // 11: String appendTwo(StringBuilder, String, String)
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    // 12: String appendThree(StringBuilder, String, String, String)
    public static String appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    // 13: String getJsonStringValue(JSONObject, String)
    public static String getJsonStringValue(JSONObject jSONObject, String str) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // getString throws JSONException when the key is missing; otherwise the stored text is
        // returned after passing through TacAccountManager.decryptString.
        String string = jSONObject.getString(str);
        if (string != null) {
            return TacAccountManager.decryptString(string);
        }
        throw null;
    }

    /**
     * A log line about a transfer: prefix, name, middle, the progress value, then suffix; the
     * builder is returned so callers can keep appending.
     */
    public static StringBuilder messageBuilder(int progress, String prefix, String name, String middle, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(name);
        sb.append(middle);
        sb.append(progress);
        sb.append(suffix);
        return sb;
    }

    // 14: StringBuilder concatIntToBuilder(int, String, String)
    public static StringBuilder concatIntToBuilder(int i, String str, String str2) {
        // Returns the builder rather than a String so callers can keep appending; for example, (5,
        // "a", "b") builds a5b.
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    // 15: StringBuilder concatIntPairToBuilder(int, String, String, String, String)
    public static StringBuilder concatIntPairToBuilder(int i, String str, String str2, String str3, String str4) {
        // The order is str, str2, str3, then the int, then str4; for example, i = 2 with a, b, c,
        // d yields abc2d.
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(i);
        sb.append(str4);
        return sb;
    }

    // 16: StringBuilder concatLongToBuilder(String, long, String)
    public static StringBuilder concatLongToBuilder(String str, long j, String str2) {
        // Same pattern with a long in the middle; for example, ("t=", 10, "ms") gives t=10ms.
        StringBuilder sb = new StringBuilder(str);
        sb.append(j);
        sb.append(str2);
        return sb;
    }

    // 17: StringBuilder concatStrings3Builder(String, String, String)
    public static StringBuilder concatStrings3Builder(String start, String middle, String end) {
        StringBuilder sb = new StringBuilder(start);
        sb.append(middle);
        sb.append(end);
        return sb;
    }

    // 18: StringBuilder concatStrings5Builder(String, String, String, String, String)
    public static StringBuilder concatStrings5Builder(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb;
    }

    // 19: Iterator writeSizeAndIterate(List, Parcel)
    public static Iterator writeSizeAndIterate(List list, Parcel parcel) {
        // The size is written before the elements so the reading side knows how many to read. The
        // caller must then write each element from the returned iterator, in order, with nothing
        // in between.
        parcel.writeInt(list.size());
        return list.iterator();
    }

    // 20: StateFlow toStateFlow(int, Flow, CloseableCoroutineScope, SharingStarted)
    public static StateFlow toStateFlow(int i, Flow flow, CloseableCoroutineScope closeableCoroutineScope, SharingStarted sharingStarted) {
        // Shares the flow in the given scope with i boxed as the initial value, which the
        // StateFlow holds until the flow emits.
        return FlowKt.stateIn(flow, closeableCoroutineScope, sharingStarted, Integer.valueOf(i));
    }

    // 21: void logInfo(int, String, String)
    public static void logInfo(int i, String str, String tag) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        // The message is str followed by i, logged at info level under tag.
        HMSLog.i(tag, sb.toString());
    }

    // 22: void logError(int, String, String, String, String)
    public static void logError(int i, String str, String str2, String str3, String tag) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(str3);
        // The message is str, i, str2 and str3 joined, logged at error level under tag.
        EMLog.e(tag, sb.toString());
    }

    // 23: void putPair(int, HashMap, String, int, String)
    public static void putPair(int i, HashMap hashMap, String str, int i2, String str2) {
        // Both ints are boxed. Earlier values under these keys are overwritten, and if the two
        // keys are equal the second value wins.
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    // 24: void runInMainScope(ChatUIKitViewModel, ChatUIKitViewModel)
    public static void runInMainScope(ChatUIKitViewModel chatUIKitViewModel, ChatUIKitViewModel chatUIKitViewModel2) {
        // The block is built from the first view model but scheduled on the second one's main
        // scope.
        chatUIKitViewModel2.inMainScope(new ChatUIKitViewModel$safeInConvScope$1(chatUIKitViewModel));
    }

    // 25: void resumeWithError(HyphenateException, Continuation)
    public static void resumeWithError(HyphenateException hyphenateException, Continuation coroutineContinuation) {
        // Resuming with a Failure makes the suspended caller receive the HyphenateException at its
        // suspension point.
        coroutineContinuation.resumeWith(new Failure(hyphenateException));
    }

    // 26: void logException(Exception, StringBuilder, String)
    public static void logException(Exception exc, StringBuilder sb, String tag) {
        // getMessage may return null, which is appended as the text null.
        sb.append(exc.getMessage());
        Log.e(tag, sb.toString());
    }

    // 27: void requireNonNulls(String, String, String, String, String)
    public static void requireNonNulls(String o1, String o2, String o3, String o4, String o5) {
        // Arguments are checked in order, so the first null among them raises
        // NullPointerException.
        if (o1 == null) throw null;
        if (o2 == null) throw null;
        if (o3 == null) throw null;
        if (o4 == null) throw null;
        if (o5 == null) throw null;
    }

    // 28: View inflateViewChecked(ViewGroup, int, ViewGroup, boolean)
    public static View inflateViewChecked(ViewGroup viewGroup, int layoutRes, ViewGroup parent, boolean attachToRoot) {
        // A null viewGroup is rejected with NullPointerException before any inflation starts.
        if (viewGroup != null) {
            return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, parent, attachToRoot);
        }
        throw null;
    }
}
