/*
 * Footer for a SmartRefreshLayout load-more area that switches between a loading row, a
 * no-more-data label and a failed label. The constructor inflates the layout and looks up the
 * three child views once; setNoMoreData and onStateChanged then toggle their visibility, and the
 * noMoreData flag stops state changes from showing the loading row again. A height stored by
 * setIncreaseViewHeight is applied to the increaseView child at once and again each time the
 * footer is attached. The drag, colour and animation callbacks are empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class LoadMoreFooterView extends LinearLayout implements RefreshFooter {
    /**
     * Found by id in the constructor; the later null checks cover a layout that lacks the id.
     */
    public final LinearLayout loadingLayout;
    public final TextView noDataView;
    public final TextView failedView;
    /**
     * True after setNoMoreData(true); while set, onStateChanged leaves the three views untouched.
     */
    public boolean noMoreData;
    /**
     * Extra height in pixels for the increaseView child; 0 or less means nothing is applied.
     */
    public int increaseHeight;

    public LoadMoreFooterView(Context context) {
        super(context, null);
        // attachToRoot true makes this LinearLayout the parent of the inflated children, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.lib_layout_default_loading_more_increase, this, true);
        this.loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_layout);
        this.noDataView = (TextView) findViewById(R.id.tv_load_no_data);
        this.failedView = (TextView) findViewById(R.id.tv_load_failed);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style: the refresh layout moves this footer along with the content instead of
        // stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public final void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public final void onMoving(boolean z, float f, int i, int i2, int i3) {
    }

    @Override
    public final void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public final int onFinish(RefreshLayout refreshLayout, boolean z) {
        // Requests no extra delay after loading finishes.
        return 0;
    }

    @Override
    public final void onStateChanged(RefreshLayout smartRefreshLayout, RefreshState refreshState, RefreshState refreshState2) {
        StringBuilder sb = new StringBuilder("onStateChanged: oldState=");
        sb.append(refreshState);
        sb.append(", newState=");
        sb.append(refreshState2);
        Logger3.i("TacLoadMoreFooter", sb.toString());
        // Once the no-data label is showing, later states must not bring back the loading row.
        if (this.noMoreData) {
            Logger3.i("TacLoadMoreFooter", "onStateChanged: no more data, return");
            return;
        }
        // The matches below rely on RefreshState's declaration order, so reordering that enum
        // changes which states show the loading row.
        int ordinal = refreshState2.ordinal();
        // For these four ordinals the loading row is shown and both labels hidden; ordinal 15 is
        // ignored silently and any other state is only logged.
        if (ordinal == 0 || ordinal == 2 || ordinal == 6 || ordinal == 12) {
            LinearLayout linearLayout = this.loadingLayout;
            if (linearLayout != null) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                linearLayout.setVisibility(0);
            }
            TextView textView = this.noDataView;
            if (textView != null) {
                textView.setVisibility(8);
            }
            TextView textView2 = this.failedView;
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
        } else if (ordinal != 15) {
            StringBuilder sb2 = new StringBuilder("else onStateChanged: ");
            sb2.append(refreshState2);
            Logger3.i("TacLoadMoreFooter", sb2.toString());
        }
    }

    public final void setIncreaseViewHeight(int height) {
        this.increaseHeight = height;
        applyIncreaseViewHeight();
    }

    @Override
    public void setPrimaryColors(int... primaryColors) {
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        StringBuilder sb = new StringBuilder("setNoMoreData: ");
        sb.append(noMoreData);
        Logger3.i("TacLoadMoreFooter", sb.toString());
        // Only a real change touches the views; a repeated call with the same value just logs.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            LinearLayout linearLayout = this.loadingLayout;
            TextView textView = this.noDataView;
            TextView textView2 = this.failedView;
            // true shows only the no-data label, false restores the loading row; the failed label
            // is hidden in both cases.
            if (noMoreData) {
                if (linearLayout != null) {
                    linearLayout.setVisibility(8);
                }
                if (textView != null) {
                    textView.setVisibility(0);
                }
                if (textView2 != null) {
                    textView2.setVisibility(8);
                }
            } else {
                if (linearLayout != null) {
                    linearLayout.setVisibility(0);
                }
                if (textView != null) {
                    textView.setVisibility(8);
                }
                if (textView2 != null) {
                    textView2.setVisibility(8);
                }
            }
        }
        // Reports the call as handled even when the value was unchanged.
        return true;
    }

    @Override
    public final void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public final boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Returns true without starting any animation; the parameters are ignored.
        return true;
    }

    // Applies the extra height to the increase view, then relayouts this footer and its parent
    public final void applyIncreaseViewHeight() {
        int i = this.increaseHeight;
        // A height of 0 or less, the default, skips all work and the child keeps its layout
        // height.
        if (i > 0) {
            View findViewById = findViewById(R.id.increaseView);
            if (findViewById == null) {
                Logger3.j("TacLoadMoreFooter", "setIncreaseViewHeight: View not found");
                return;
            }
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            // The params object is changed in place, then set back, so the child takes the new
            // height.
            layoutParams.height = i;
            findViewById.setLayoutParams(layoutParams);
            // Relayouts this footer and, when the parent is a View, the parent too, so the
            // surrounding layout makes room for the taller footer.
            requestLayout();
            ViewParent parent = getParent();
            View view = parent instanceof View ? (View) parent : null;
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the stored height after attaching, so a value set earlier still reaches the
        // child.
        applyIncreaseViewHeight();
    }
}
