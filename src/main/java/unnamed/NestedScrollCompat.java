package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollCompat {
    public final ScrollListener helper;

    public NestedScrollCompat(NestedScrollView scrollView) {
        // API 35 and above use NativeScrollHelper. Older versions get the no-op StubScrollHelper.
        if (Build.VERSION.SDK_INT >= 35) {
            this.helper = new NativeScrollHelper(scrollView);
        } else {
            this.helper = new StubScrollHelper();
        }
    }
}
