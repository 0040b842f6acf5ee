/*
 * Card-style FrameLayout that expands and collapses a list by animating the layout height of the
 * FrameLayout held in binding.context. The height moves between 0 and that container's measured
 * full height. The expanded, animating and expandAnimator fields are shared by every height path:
 * toggleExpansion decides direction and scrolling, expandContent and applyExpandedState choose
 * between an animated and an instant change, and animateHeight drives the change. The toggle row's
 * click listener, posted runnables and an adapter data observer all route back into this state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.renvenia.tac.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 可展开/收起的试卷列表卡片。
 */
public final class ExpandablePaperListView extends FrameLayout {

    /**
     * The FrameLayout in binding.context is the only view whose height these methods change.
     */
    public final ViewBindingHolder binding;

    /**
     * Logical open state. toggleExpansion uses it to ignore repeated requests. In their animated
     * branches, expandContent and applyExpandedState do not set it; the end action passed to
     * animateHeight receives that work.
     */
    public boolean expanded;

    /**
     * Set to true by animateHeight. While it is true, refreshContentHeight and
     * postContentHeightUpdate do nothing, so a re-measure cannot overwrite heights mid-animation.
     */
    public boolean animating;

    /**
     * Used in milliseconds for both the height animation and the arrow rotation.
     */
    public long animationDuration = 350L;

    /**
     * Kept so that a new animation, a reverse toggle or a detach can cancel the running one.
     */
    public ValueAnimator expandAnimator;

    /**
     * Kept so that setAdapter can unregister it from the adapter being replaced.
     */
    public DataObserver adapterObserver;

    public ExpandablePaperListView(Context context) {
        super(context, null, 0);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_expandable_paper_list, this, false);
        addView(inflate);
        // e always holds the ID being looked up. If a lookup returns null, the error message names
        // that first missing view.
        int e = R.id.contentWrapper;
        FrameLayout layout = (FrameLayout) GeneralUtils.findDescendantView(R.id.contentWrapper, inflate);
        if (layout != null) {
            e = R.id.ivToggleArrow;
            ImageView imageView = (ImageView) GeneralUtils.findDescendantView(R.id.ivToggleArrow, inflate);
            if (imageView != null) {
                e = R.id.recyclerView;
                NoScrollRecyclerView noScrollRecyclerView = (NoScrollRecyclerView) GeneralUtils.findDescendantView(R.id.recyclerView, inflate);
                if (noScrollRecyclerView != null) {
                    e = R.id.toggleLayout;
                    LinearLayout linearLayout = (LinearLayout) GeneralUtils.findDescendantView(R.id.toggleLayout, inflate);
                    if (linearLayout != null) {
                        e = R.id.tvCount;
                        TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tvCount, inflate);
                        if (textView != null) {
                            e = R.id.tvTitle;
                            TextView textView2 = (TextView) GeneralUtils.findDescendantView(R.id.tvTitle, inflate);
                            if (textView2 != null) {
                                e = R.id.tvToggle;
                                TextView textView3 = (TextView) GeneralUtils.findDescendantView(R.id.tvToggle, inflate);
                                if (textView3 != null) {
                                    binding = new ViewBindingHolder((CardView) inflate, layout, imageView, noScrollRecyclerView, linearLayout, textView, textView2, textView3);
                                    noScrollRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                                    // The container starts at height 0, so the card is first shown
                                    // collapsed with expanded still false.
                                    layoutParams.height = 0;
                                    layout.setLayoutParams(layoutParams);
                                    updateToggleUi(false);
                                    linearLayout.setOnClickListener(new ViewClickDispatcher(this, (byte) 14));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(e)));
        throw null;
    }

    /**
     * The getClass calls act as null checks. The animator's current Integer value becomes the
     * container height.
     */
    public static final void updateHeightFromAnimator(ExpandablePaperListView expandablePaperListView, ValueAnimator valueAnimator) {
        valueAnimator.getClass();
        Object animatedValue = valueAnimator.getAnimatedValue();
        animatedValue.getClass();
        expandablePaperListView.setContentHeight(((Integer) animatedValue).intValue());
    }

    /**
     * When z is true and the height is positive, the container animates down. For example, a
     * height of 420 and z = true animate 420 to 0. Otherwise the height, the state and the toggle
     * UI are reset at once without animation.
     */
    public static final Unit applyExpandedState(ExpandablePaperListView expandablePaperListView, boolean z) {
        ViewGroup.LayoutParams layoutParams = ((FrameLayout) expandablePaperListView.binding.context).getLayoutParams();
        int i = layoutParams.height;
        if (z && i > 0) {
            expandablePaperListView.animateHeight(i, 0, new FlagSetterAction(expandablePaperListView, (byte) 1));
        } else {
            expandablePaperListView.setContentHeight(0);
            expandablePaperListView.expanded = false;
            expandablePaperListView.updateToggleUi(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Measures the full content height first. A result of 0 or less only marks the view expanded
     * and updates the toggle. An instant request (z false) applies the height directly. An
     * animated request grows from the current height.
     */
    public static final void expandContent(ExpandablePaperListView expandablePaperListView, boolean z) {
        int i;
        int iMeasureContentHeight = expandablePaperListView.measureContentHeight();
        if (iMeasureContentHeight <= 0) {
            expandablePaperListView.expanded = true;
            expandablePaperListView.updateToggleUi(z);
            return;
        }
        if (!z) {
            expandablePaperListView.setContentHeight(iMeasureContentHeight);
            expandablePaperListView.expanded = true;
            expandablePaperListView.updateToggleUi(false);
            return;
        }
        ViewGroup.LayoutParams layoutParams = ((FrameLayout) expandablePaperListView.binding.context).getLayoutParams();
        int i2 = layoutParams.height;
        // Negative layout heights such as WRAP_CONTENT (−2) are treated as 0 for the animation
        // start, so a container at WRAP_CONTENT animates from 0 to the measured value.
        if (i2 >= 0) {
            i = i2;
        } else {
            i = 0;
        }
        expandablePaperListView.animateHeight(i, iMeasureContentHeight, new FlagSetterAction(expandablePaperListView, (byte) 0));
    }

    public static final void refreshContentHeight(ExpandablePaperListView expandablePaperListView) {
        // Re-syncs the height to the content only in the settled expanded state. A collapsed or
        // moving container is left alone.
        if (expandablePaperListView.expanded && !expandablePaperListView.animating) {
            expandablePaperListView.setContentHeight(expandablePaperListView.measureContentHeight());
        }
    }

    private final void setContentHeight(int i) {
        ViewGroup.LayoutParams layoutParams = ((FrameLayout) this.binding.context).getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, so no redundant layout pass is
        // requested.
        if (layoutParams.height == i) {
            return;
        }
        layoutParams.height = i;
        ((FrameLayout) this.binding.context).setLayoutParams(layoutParams);
    }

    public final void animateHeight(int i, int i2, Function0 function0) {
        ValueAnimator valueAnimator = this.expandAnimator;
        if (valueAnimator != null) {
            // Cancelling first stops two animators from writing the height at the same time.
            valueAnimator.cancel();
        }
        // This is set after the cancel, so it is true for the new run whatever the old animator's
        // listeners did.
        this.animating = true;
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(i, i2);
        valueAnimatorOfInt.setDuration(this.animationDuration);
        valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
        valueAnimatorOfInt.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte) 2));
        valueAnimatorOfInt.addListener(new HeightAnimatorListener(this, function0, (byte) 0));
        valueAnimatorOfInt.start();
        this.expandAnimator = valueAnimatorOfInt;
    }

    public final int measureContentHeight() {
        FrameLayout frameLayout = (FrameLayout) this.binding.context;
        FrameLayout frameLayout2 = (FrameLayout) this.binding.context;
        // The width is exact: the container's own width, otherwise this view's width, otherwise
        // the screen width. Before the first layout, on a 1080-pixel-wide screen, the content is
        // measured at 1080.
        int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(frameLayout.getWidth() > 0 ? frameLayout2.getWidth() : getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, 1073741824);
        // An unspecified height lets the content report its full natural height instead of the
        // current clipped one.
        frameLayout2.measure(iMakeMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
        return frameLayout2.getMeasuredHeight();
    }

    public final void postContentHeightUpdate() {
        // Runs only when settled and expanded. The runnable is posted to the container's queue
        // instead of running in this call.
        if (this.expanded && !this.animating) {
            ((FrameLayout) this.binding.context).post(new ActionRunnable(this, (byte) 10));
        }
    }

    public final long getAnimationDurationMs() {
        return this.animationDuration;
    }

    public final RecyclerView getRecyclerView() {
        return (NoScrollRecyclerView) this.binding.homeButtonText;
    }

    public final void setAnimationDurationMs(long j) {
        this.animationDuration = j;
    }

    public final void setPaperCount(int i) {
        ((TextView) this.binding.addButtonText).setText(getContext().getString(R.string.expandable_list_paper_count, Integer.valueOf(i)));
    }

    public final void setTitle(CharSequence charSequence) {
        charSequence.getClass();
        ((TextView) this.binding.homeListener).setText(charSequence);
    }

    public final void setExpanded(boolean z) {
        // Changes state without animating the height or the arrow.
        toggleExpansion(z, false);
    }

    public final void toggleExpansion(boolean expand, boolean z) {
        // Asking for the current state is a no-op.
        if (this.expanded == expand) {
            return;
        }
        if (this.animating) {
            // Reversing direction mid-animation stops the running animator before the new path
            // starts.
            ValueAnimator valueAnimator = this.expandAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
        if (!expand) {
            CollapseAction collapseAction = new CollapseAction(this, z);
            // 向上查找最近的 NestedScrollView
            ViewParent parent = getParent();
            NestedScrollView scrollView;
            // Walks parents up to the root. scrollView stays null if no NestedScrollView ancestor
            // exists.
            while (true) {
                if (parent == null) {
                    scrollView = null;
                    break;
                }
                if (parent instanceof NestedScrollView) {
                    scrollView = (NestedScrollView) parent;
                    break;
                }
                parent = parent.getParent();
            }
            // Scrolling is attempted only when this view is laid out (height > 0). Otherwise the
            // collapse is just posted.
            if (scrollView != null && getHeight() > 0) {
                // 先把本视图滚动到可见区域，再执行收起
                Rect rect = new Rect();
                getDrawingRect(rect);
                scrollView.offsetDescendantRectToMyCoords(this, rect);
                int scrollY = scrollView.getScrollY();
                // The area the scroll view can show, excluding its padding. If it is 0 or less,
                // the current scroll position is kept.
                int visibleHeight = scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
                if (visibleHeight > 0) {
                    int targetY = rect.top;
                    // A view that fits is scrolled the least needed to show it whole. With scrollY
                    // 500 and visible 800, a rect from 300 to 600 gives a target of 300. A rect
                    // from 1200 to 1500 gives 1500 − 800 = 700. A taller view keeps rect.top as
                    // its target.
                    if (rect.height() <= visibleHeight) {
                        if (targetY < scrollY) {
                            scrollY = targetY;
                        }
                        if (rect.bottom > scrollY + visibleHeight) {
                            targetY = rect.bottom - visibleHeight;
                        } else {
                            targetY = scrollY;
                        }
                    }
                    View child = scrollView.getChildAt(0);
                    // The target is clamped so that it never scrolls past the content. When the
                    // child is shorter than the scroll view, the maximum becomes 0.
                    int maxScrollY = (child != null ? child.getHeight() : 0) - scrollView.getHeight();
                    scrollY = androidx.core.math.MathUtils.clamp(targetY, 0, maxScrollY < 0 ? 0 : maxScrollY);
                }
                // No scroll is needed, so the collapse is posted right away.
                if (scrollY == scrollView.getScrollY()) {
                    post(new CollapseRunnable(collapseAction, (byte) 1));
                    return;
                }
                // The horizontal offset is reset to 0 and the vertical scroll runs for 250 ms. The
                // collapse is queued 200 ms after the scroll starts.
                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), scrollY - scrollView.getScrollY(), 250);
                scrollView.postDelayed(new CollapseRunnable(collapseAction, (byte) 2), 200L);
                return;
            }
            post(new CollapseRunnable(collapseAction, (byte) 0));
            return;
        }
        // Expanding clears any vertical offset and shows the container, then posts the expand work
        // with the animate flag to a later message.
        setTranslationY(0.0f);
        ((FrameLayout) this.binding.context).setVisibility(0);
        ((FrameLayout) this.binding.context).post(new TaskRunnable(this, z, (byte) 0));
    }

    /**
     * The label and arrow both follow expanded: the arrow rotates to 180 degrees when expanded and
     * to 0 when collapsed. It rotates over animationDuration only when z is true.
     */
    public final void updateToggleUi(boolean z) {
        ViewBindingHolder viewBindingHolder = this.binding;
        final TextView textView = (TextView) viewBindingHolder.addListener;
        final ImageView imageView = (ImageView) viewBindingHolder.message;
        textView.setText(this.expanded ? R.string.expandable_list_collapse : R.string.expandable_list_expand);
        float f = this.expanded ? 180.0f : 0.0f;
        if (z) {
            imageView.animate().rotation(f).setDuration(this.animationDuration).start();
        } else {
            // Cancelling first stops a pending rotation from overriding the value that is set
            // directly.
            imageView.animate().cancel();
            imageView.setRotation(f);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a running height animation once the view leaves the window and drops the reference
        // to it.
        ValueAnimator valueAnimator = this.expandAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.expandAnimator = null;
        super.onDetachedFromWindow();
    }

    public final void setAdapter(RecyclerView.Adapter newAdapter) {
        ViewBindingHolder viewBindingHolder = this.binding;
        RecyclerView.Adapter adapter = ((NoScrollRecyclerView) viewBindingHolder.homeButtonText).getAdapter();
        DataObserver dataObserver = this.adapterObserver;
        // The observer is removed from the old adapter before the swap, so the old adapter no
        // longer reaches this view.
        if (dataObserver != null && adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapterObserver = null;
        ((NoScrollRecyclerView) viewBindingHolder.homeButtonText).setAdapter(newAdapter);
        // A null adapter leaves the list empty and no observer registered.
        if (newAdapter == null) {
            return;
        }
        DataObserver observer = new DataObserver(this, (byte) 0);
        newAdapter.registerAdapterDataObserver(observer);
        this.adapterObserver = observer;
    }
}
