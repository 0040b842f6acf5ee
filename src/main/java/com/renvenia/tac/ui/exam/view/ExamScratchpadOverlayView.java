/*
 * Provides a bottom-sheet scratchpad that holds a drawing view, clear and close buttons, and drag
 * areas. The constructor looks up seven required views and throws with the first missing ID. It
 * then wires the button, drag and insets listeners and starts hidden. updatePanelHeight derives
 * the minimum and maximum heights from the root height and topGap, applyPanelHeight writes
 * panelHeight to the panel's layout params, and slideIn animates the panel up from below. While
 * visible and not dragging, dispatchTouchEvent lets through only touches inside the panel, so taps
 * elsewhere fall to the views behind.
 */
package com.renvenia.tac.ui.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenia.tac.R;

import org.jetbrains.annotations.NotNull;

import java.util.WeakHashMap;

import unnamed.ActionRunnable;
import unnamed.AppCommonUtils;
import unnamed.BindingHolder;
import unnamed.GeneralUtils;
import unnamed.InsetHeightListener;
import androidx.core.view.ViewCompat;
import unnamed.ScratchpadButtonClickListener;
import unnamed.TaggedDispatcher;
import unnamed.TouchHandler;
import unnamed.ViewCompatTags;

public final class ExamScratchpadOverlayView extends FrameLayout {

    public final BindingHolder binding;
    /**
     * Subtracted from the root height to get maxHeight.
     */
    public int topGap;
    /**
     * While true, dispatchTouchEvent passes nothing on and onSizeChanged skips resizing.
     */
    public boolean dragging;
    public float dragOffset;
    public int maxHeight;
    public int minHeight;
    /**
     * A value of 0 means not yet sized; updatePanelHeight then sets it to minHeight even when
     * asked to keep the position.
     */
    public int panelHeight;
    public int dragStartHeight;
    public static final int DEFAULT_INDEX = 0;

    public ExamScratchpadOverlayView(@NonNull Context context) {
        this(context, null);
    }

    public ExamScratchpadOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_exam_scratchpad_overlay, this, false);
        addView(rootView);

        // id tracks the lookup in progress, so the failure message names the first view that was
        // not found.
        int id = R.id.dragHandle;
        View idDragHandle = GeneralUtils.findChildViewById(R.id.dragHandle, rootView);
        if (idDragHandle != null) {
            id = R.id.dragHandleArea;
            FrameLayout dragHandleArea = (FrameLayout) GeneralUtils.findChildViewById(R.id.dragHandleArea, rootView);
            if (dragHandleArea != null) {
                id = R.id.drawingView;
                ExamScratchpadDrawingView drawingView = (ExamScratchpadDrawingView) GeneralUtils.findChildViewById(R.id.drawingView, rootView);
                if (drawingView != null) {
                    id = R.id.ivClose;
                    ImageView ivClose = (ImageView) GeneralUtils.findChildViewById(R.id.ivClose, rootView);
                    if (ivClose != null) {
                        id = R.id.panel;
                        LinearLayout panel = (LinearLayout) GeneralUtils.findChildViewById(R.id.panel, rootView);
                        if (panel != null) {
                            id = R.id.toolbar;
                            RelativeLayout toolbar = (RelativeLayout) GeneralUtils.findChildViewById(R.id.toolbar, rootView);
                            if (toolbar != null) {
                                id = R.id.tvClear;
                                TextView tvClear = (TextView) GeneralUtils.findChildViewById(R.id.tvClear, rootView);
                                if (tvClear != null) {
                                    FrameLayout root = (FrameLayout) rootView;
                                    // The code reads binding.third as the panel and binding.root
                                    // as the layout root.
                                    binding = new BindingHolder(root, dragHandleArea, drawingView, ivClose, panel, toolbar, tvClear);
                                    
                                    setVisibility(View.GONE);
                                    // Not clickable, so the frame itself does not consume touches
                                    // outside the panel.
                                    setClickable(false);
                                    setFocusable(false);

                                    AppCommonUtils.setScaleClickListener(tvClear, 0.92f, new ScratchpadButtonClickListener(this, (byte) 0));
                                    AppCommonUtils.setScaleClickListener(ivClose, 0.92f, new ScratchpadButtonClickListener(this, (byte) 1));

                                    // The handle area and the toolbar each get a touch handler
                                    // that holds this view.
                                    setupDragArea(dragHandleArea);
                                    setupDragArea(toolbar);

                                    TaggedDispatcher insetsListener = new TaggedDispatcher(this, (byte) 22);
                                    // 触发 ViewCompatTags 的类初始化
                                    WeakHashMap viewTagMap = ViewCompatTags.tagMap;
                                    // Insets go to a dispatcher that holds this view;
                                    // requestApplyInsets asks for a pass now instead of waiting
                                    // for the next change.
                                    ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
                                    ViewCompat.requestApplyInsets(this);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // throwNullPointer 总会抛出异常，此处仅为满足编译
        throw null;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included; a view
     * at y 800 with height 1000 accepts rawY 1800 but not 1801.
     */
    public static boolean isTouchInside(View view, MotionEvent touchEvent) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float x = touchEvent.getRawX();
        if (x >= loc[0] && x <= loc[0] + view.getWidth()) {
            float y = touchEvent.getRawY();
            if (y >= loc[1] && y <= loc[1] + view.getHeight()) {
                return true;
            }
            return false;
        }
        return false;
    }

    private void setupDragArea(View view) {
        view.setOnTouchListener(new TouchHandler(this, (byte) 2));
    }

    public final void applyPanelHeight() {
        // The cast assumes the panel sits in a FrameLayout; bottom gravity keeps it anchored to
        // the bottom as its height changes.
        LinearLayout panel = (LinearLayout) binding.third;
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
        lp.height = panelHeight;
        lp.gravity = Gravity.BOTTOM;
        panel.setLayoutParams(lp);
        panel.requestLayout();
    }

    public final void slideIn() {
        LinearLayout panel = (LinearLayout) binding.third;
        int h = panel.getHeight();
        // A panel that has not been measured retries after layout through a posted task.
        if (h <= 0) {
            panel.post(new ActionRunnable(this, (byte) 9));
            return;
        }
        // Starts one panel height below its resting place and slides to 0 over 280ms.
        panel.setTranslationY(h);
        panel.animate()
                .translationY(0f)
                .setDuration(280)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .start();
    }

    public final void updatePanelHeight(boolean keepPosition) {
        // Prefers the root's height and falls back to this view's; if neither is laid out, all
        // heights stay unchanged.
        int parentHeight = ((FrameLayout) binding.root).getHeight();
        Integer integer = parentHeight > 0 ? parentHeight : null;
        int h = integer != null ? integer : getHeight();
        if (h <= 0) {
            return;
        }
        
        // With h 2000 and topGap 100, min is 1000 and max 1900; if topGap exceeds half of h, max
        // is raised to min so the range never inverts.
        int min = (int) (h * 0.5f);
        minHeight = min;
        int max = h - topGap;
        if (max < min) {
            max = min;
        }
        maxHeight = max;
        
        // A fresh sizing or first use starts at min; otherwise the current height is clamped, so
        // 1950 becomes 1900 after a shrink.
        if (!keepPosition || panelHeight == 0) {
            panelHeight = min;
        } else {
            panelHeight = androidx.core.math.MathUtils.clamp(panelHeight, min, max);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        // When hidden or mid-drag, no touch reaches the children; returning false lets the event
        // go to the views behind this overlay.
        if (getVisibility() == View.VISIBLE && !dragging) {
            LinearLayout panel = (LinearLayout) binding.third;
            if (!isTouchInside(panel, ev)) {
                return false;
            }
            return super.dispatchTouchEvent(ev);
        }
        return false;        
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching resets translation and dragging and hides the overlay, so reattaching starts
        // closed and not stuck mid-drag.
        LinearLayout panel = (LinearLayout) binding.third;
        panel.animate().cancel();
        panel.setTranslationY(0f);
        dragging = false;
        setVisibility(View.GONE);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes are applied only while visible and not dragging; the current height is
        // clamped into the new range and written to the panel.
        if (h > 0 && getVisibility() == View.VISIBLE && !dragging) {
            updatePanelHeight(true);
            applyPanelHeight();
        }
    }
}
