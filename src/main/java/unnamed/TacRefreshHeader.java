/*
 * Pull-to-refresh header for SmartRefreshLayout with four child views: an arrow, a loading
 * indicator, a result icon and a status text. The constructor tints all of them with one colour
 * resource. The layout drives the header: onStateChanged turns the arrow and swaps the text as the
 * pull crosses the release point, and onStartAnimator switches to the spinner when refreshing
 * starts. onFinish shows a success or failure icon and text and asks the layout to hold the header
 * open for 1000 ms. Every child view is null-checked before use, so a layout without one of the
 * ids still drives the others.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.avi.AVLoadingIndicatorView;
import com.renvenia.tac.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Implements RefreshHeader as a LinearLayout itself, so getView returns the header and the layout
 * moves it like any child view.
 */
public final class TacRefreshHeader extends LinearLayout implements RefreshHeader {
    public final ImageView arrowView;
    public final ImageView resultView;
    public final AVLoadingIndicatorView progressView;
    public final TextView statusText;

    public TacRefreshHeader(Context context) {
        // The attribute set is null and there is no two-argument constructor, so this header can
        // be created only in code, not inflated from XML.
        super(context, null);
        // attachToRoot true adds the inflated children directly into this LinearLayout, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.lib_layout_default_arrow_refresh2, this, true);
        this.arrowView = (ImageView) findViewById(R.id.refresh_arrow);
        this.resultView = (ImageView) findViewById(R.id.refresh_result);
        this.statusText = (TextView) findViewById(R.id.refresh_status_tv);
        this.progressView = (AVLoadingIndicatorView) findViewById(R.id.av_progressbar);
        ImageView imageView = this.arrowView;
        if (imageView != null) {
            // SRC_IN keeps each icon's shape but paints it in the tint, so both icons match the
            // text colour.
            imageView.setColorFilter(getContext().getColor(R.color.color_1d2129), PorterDuff.Mode.SRC_IN);
        }
        ImageView imageView2 = this.resultView;
        if (imageView2 != null) {
            imageView2.setColorFilter(getContext().getColor(R.color.color_1d2129), PorterDuff.Mode.SRC_IN);
        }
        TextView textView = this.statusText;
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.color_1d2129, null));
        }
        AVLoadingIndicatorView aVLoadingIndicatorView = this.progressView;
        if (aVLoadingIndicatorView != null) {
            aVLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.color_1d2129, null));
        }
    }

    @Override
    public final void onHorizontalDrag(float f, int i, int i2) {
    }

    @Override
    public final void onInitialized(RefreshKernel kernel, int i, int i2) {
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final int onFinish(RefreshLayout refreshLayout, boolean z) {
        ImageView imageView = this.arrowView;
        if (imageView != null) {
            // Visibility values used here: 0 is VISIBLE, 4 INVISIBLE and 8 GONE.
            imageView.setVisibility(8);
        }
        AVLoadingIndicatorView aVLoadingIndicatorView = this.progressView;
        if (aVLoadingIndicatorView != null) {
            aVLoadingIndicatorView.setVisibility(8);
        }
        ImageView imageView2 = this.resultView;
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
        TextView textView = this.statusText;
        if (z) {
            if (imageView2 != null) {
                imageView2.setImageResource(R.mipmap.icon_refresh_succeed);
            }
            if (textView != null) {
                textView.setText(R.string.collection_refresh_done);
            }
        } else {
            if (imageView2 != null) {
                imageView2.setImageResource(R.mipmap.icon_refresh_failed);
            }
            if (textView != null) {
                textView.setText(R.string.collection_refresh_failed);
            }
        }
        // The return value is the delay in milliseconds before the layout closes the header, so
        // the result stays on screen for one second.
        return 1000;
    }

    @Override
    public final boolean autoOpen(int i, float f, boolean z) {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header in together with the content as the user pulls.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Logger3.i("TacRefreshHeader", "oldState: " + oldState + ", newState: " + newState);
        // The switch uses the enum's ordinal, so reordering or inserting RefreshState
        // constants changes which branch runs.
        int ordinal = newState.ordinal();
        TextView textView = this.statusText;
        ImageView imageView = this.resultView;
        AVLoadingIndicatorView aVLoadingIndicatorView = this.progressView;
        ImageView imageView2 = this.arrowView;
        switch (ordinal) {
            case 1:
                // Ordinal 1: the pull is below the release point. The arrow shows and animates
                // back to 0 degrees, undoing a flip from ordinal 5 if the user drags back. The
                // result icon and spinner are hidden.
                if (imageView2 != null) {
                    imageView2.setVisibility(0);
                }
                if (imageView2 != null) {
                    imageView2.setImageResource(R.mipmap.icon_refresh_arrow);
                }
                if (imageView2 != null) {
                    ViewPropertyAnimator animator = imageView2.animate();
                    if (animator != null) {
                        animator.rotation(0.0f);
                    }
                }
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                if (aVLoadingIndicatorView != null) {
                    aVLoadingIndicatorView.setVisibility(8);
                }
                if (textView != null) {
                    textView.setText(R.string.collection_pull_to_refresh);
                    return;
                }
                return;
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            default:
                // Every ordinal not listed separately, 0 included, leaves the views unchanged and
                // only logs.
                Logger3.i("TacRefreshHeader", "Unhandled state: " + newState);
                return;
            case 5:
                // Ordinal 5: the pull passed the release point, so the arrow animates to -180
                // degrees. Example: pulling past and back gives 0 to -180 to 0.
                if (imageView2 != null) {
                    imageView2.setVisibility(0);
                }
                if (imageView2 != null) {
                    imageView2.setImageResource(R.mipmap.icon_refresh_arrow);
                }
                if (imageView2 != null) {
                    ViewPropertyAnimator animator = imageView2.animate();
                    if (animator != null) {
                        animator.rotation(-180.0f);
                    }
                }
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                if (aVLoadingIndicatorView != null) {
                    aVLoadingIndicatorView.setVisibility(8);
                }
                if (textView != null) {
                    textView.setText(R.string.collection_release_refresh);
                }
                // Short haptic tick when the header reaches the release threshold
                Context application = getContext().getApplicationContext();
                Vibrator vibrator = null;
                // From API 31 the vibrator comes from VibratorManager; older releases read the
                // vibrator system service directly. A missing service just skips the tick.
                if (Build.VERSION.SDK_INT >= 31) {
                    VibratorManager manager = application.getSystemService(VibratorManager.class);
                    if (manager != null) {
                        vibrator = manager.getDefaultVibrator();
                    }
                } else {
                    Object systemService = application.getSystemService("vibrator");
                    if (systemService instanceof Vibrator) {
                        vibrator = (Vibrator) systemService;
                    }
                }
                if (vibrator != null) {
                    // A 50 ms one-shot at the default amplitude (-1 is
                    // VibrationEffect.DEFAULT_AMPLITUDE); vibrating needs the VIBRATE permission.
                    vibrator.vibrate(VibrationEffect.createOneShot(50L, -1));
                    return;
                }
                return;
            case 11:
                // Ordinal 11 only resets the arrow's rotation; onStartAnimator sets the visibility
                // for this phase.
                if (imageView2 != null) {
                    imageView2.setRotation(0.0f);
                    return;
                }
                return;
            case 14:
                // Ordinal 14 hides the arrow and spinner but leaves the result icon and text set
                // by onFinish in place.
                if (imageView2 != null) {
                    imageView2.setVisibility(8);
                }
                if (aVLoadingIndicatorView != null) {
                    aVLoadingIndicatorView.setVisibility(8);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onMoving(boolean z, float f, int i, int i2, int i3) {
    }

    @Override
    public final void onReleased(RefreshLayout refreshLayout, int i, int i2) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public final void onStartAnimator(RefreshLayout smartRefreshLayout, int i, int i2) {
        ImageView imageView = this.arrowView;
        if (imageView != null) {
            imageView.setRotation(0.0f);
        }
        if (imageView != null) {
            imageView.setVisibility(4);
        }
        ImageView imageView2 = this.resultView;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
        AVLoadingIndicatorView aVLoadingIndicatorView = this.progressView;
        if (aVLoadingIndicatorView != null) {
            aVLoadingIndicatorView.setVisibility(0);
        }
        TextView textView = this.statusText;
        if (textView != null) {
            textView.setText(R.string.collection_refreshing);
        }
    }
}
