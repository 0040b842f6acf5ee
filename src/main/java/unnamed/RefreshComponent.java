/*
 * Contract for a component hosted by SmartRefreshLayout. It exposes its view and spinner style,
 * takes primary colors, and learns of initialization, drag movement, release, animation start and
 * finish. State changes arrive through the inherited OnStateChangedListener callback.
 * Implementations also report horizontal-drag support and accept a no-more-data flag, returning a
 * boolean.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshComponent extends OnStateChangedListener {
    boolean isSupportHorizontalDrag();

    void onInitialized(SmartRefreshLayout smartRefreshLayout, int i, int i2);

    void onMoving(boolean ispressed, float percent, int offset, int height, int maxDragHeight);

    void onPullingDown(float percent, int offset, int footerHeight);

    void onReleased(RefreshLayout refreshLayout2, int i, int i2);

    void onStartAnimator(RefreshKernel refreshKernel, int i, int i2);

    boolean setNoMoreData(int index, boolean z);

    LayoutOption getSpinnerStyle();

    View getView();

    int onFinish(RefreshLayout refreshLayout, boolean z);

    void setPrimaryColors(int... iArr);
}
