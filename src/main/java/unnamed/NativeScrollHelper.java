package unnamed;

import android.view.ScrollFeedbackProvider;
import android.view.View;

/**
 * API 35 scroll feedback: forwards scroll progress and limits to the platform's
 * ScrollFeedbackProvider for the view.
 */
public final class NativeScrollHelper implements ScrollListener {
    public final ScrollFeedbackProvider provider;

    public NativeScrollHelper(View view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public void onScrollLimit(int i, int i2, int i3, boolean z) {
        this.provider.onScrollLimit(i, i2, i3, z);
    }

    @Override
    public void onScrollProgress(int i, int i2, int i3, int i4) {
        this.provider.onScrollProgress(i, i2, i3, i4);
    }
}
