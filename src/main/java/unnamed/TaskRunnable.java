/*
 * Runs one of three deferred actions chosen by a byte type fixed at construction, with payload and
 * flag as the arguments. The stream constructor always sets PARSE_STREAM, while the general
 * constructor accepts any type. run checks EXPAND_CONTENT and SHOW_DIALOG in turn and treats every
 * other type as the stream case.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.utils.Utils;

import java.io.InputStream;

// 按类型执行任务：展开内容、在已可见的 Activity 上展示、或解析 Lottie 输入流
// (type 1: the payload is a DialogFragment and flag whether it can be cancelled)
public final class TaskRunnable implements Runnable {

    public TaskRunnable(InputStream stream, boolean flag) {
        this.type = PARSE_STREAM;
        this.flag = flag;
        this.payload = stream;
    }

    public final byte type;


    public TaskRunnable(Object target, boolean flag, byte type) {
        this.type = type;
        this.payload = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte t = type;
        Object o = payload;
        boolean f = flag;

        // Type 0 passes the payload and flag to ExpandablePaperListView.expandContent.
        if (t == EXPAND_CONTENT) {
            ExpandablePaperListView.expandContent((ExpandablePaperListView) o, f);
            return;
        }

        if (t == SHOW_DIALOG) {
            DialogFragment dialog = (DialogFragment) o;
            // Only a current activity that is a FragmentActivity can show the dialog; if there is
            // none, nothing is shown.
            Activity activity2 = ActivityTracker.currentActivity();
            FragmentActivity activity3 = null;
            if (activity2 instanceof FragmentActivity) {
                activity3 = (FragmentActivity) activity2;
            }
            if (activity3 != null) {
                Lifecycle.State currentState = activity3.getLifecycle().getCurrentState();
                Lifecycle.State state = Lifecycle.State.RESUMED;
                // RESUMED is the last Lifecycle.State, so the dialog shows at once only while the
                // activity is resumed.
                if (currentState.compareTo(state) >= 0) {
                    LifecycleDialogObserver.show(dialog, activity3, f);
                } else {
                    // 尚未 RESUMED 时等待生命周期变化后再展示
                    activity3.getLifecycle().addObserver(new LifecycleDialogObserver(dialog, activity3, f));
                }
            }
            return;
        }

        // The cleanup step after Lottie has read a JSON stream: the stream is closed only when the
        // flag asks for it.
        if (f) {
            Utils.closeQuietly((InputStream) o);
        }
    }

    public final Object payload;
    public final boolean flag;

    private static final byte EXPAND_CONTENT = 0;
    private static final byte SHOW_DIALOG = 1;
    private static final byte PARSE_STREAM = 2;
}
