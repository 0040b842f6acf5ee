/*
 * Holds the tab views of a TabLayout and draws its selection indicator, the Drawable in the
 * layout's field o. This class moves the indicator's left and right bounds, and draw sets its top
 * and bottom on every frame. moveIndicatorTo jumps the bounds to a tab. animateIndicatorTo starts
 * or retargets a 0-to-1 animator whose IndicatorUpdateListener moves the bounds over time, and
 * onLayout chooses between the two after each layout. The layout field a_4 records the position
 * the indicator was last sent to.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class SlidingTabIndicator extends LinearLayout {

	public final TabLayout tabLayout;
	public ValueAnimator indicatorAnimator;
	
	public static final int DEFAULT_INDEX = 0;

	public SlidingTabIndicator(TabLayout tabLayout, Context context) {
		super(context);
		this.tabLayout = tabLayout;
		setWillNotDraw(false);
	}

	/**
	 * Returns early when T is non-zero and either horizontal bound differs from -1. Bounds of -1
	 * on both sides are the marker that updateIndicatorPosition writes when it has no usable start
	 * view.
	 */
	public void moveIndicatorTo(int position) {
		TabLayout tab = tabLayout;
		if (tab.T != 0 && (tab.getTabSelectedIndicator().getBounds().left != -1
				|| tab.getTabSelectedIndicator().getBounds().right != -1)) {
			return;
		}

		View targetView = this.getChildAt(position);
		TabIndicatorInterpolator indicatorHelper = tabLayout.H;
		Drawable indicator = tabLayout.o;
		indicatorHelper.getClass();
		// indicatorBounds is static; the getClass call above only makes a null H throw.
		RectF bounds = TabIndicatorInterpolator.indicatorBounds(tabLayout, targetView);

		// Only left and right change here; top and bottom keep the values draw last set.
		indicator.setBounds((int) bounds.left, indicator.getBounds().top, (int) bounds.right,
				indicator.getBounds().bottom);
		tabLayout.a_4 = position;
	}

	public void setIndicatorHeight(int indicatorHeight) {
		Rect bounds = tabLayout.o.getBounds();
		// Top is set to 0 so the bounds' height equals indicatorHeight, which draw reads.
		// requestLayout then leads to onLayout repositioning the indicator.
		tabLayout.o.setBounds(bounds.left, 0, bounds.right, indicatorHeight);
		requestLayout();
	}

	public void updateIndicatorPosition(View startView, View endView, float positionOffset) {
		Drawable indicator = tabLayout.o;
		if (startView != null && startView.getWidth() > 0) {
	        TabLayout tabLayout = this.tabLayout;
	        tabLayout.H.t(tabLayout, startView, endView, positionOffset, tabLayout.o);
		} else {
			// A start view that is missing or has no width yet gets the -1/-1 marker, which makes
			// moveIndicatorTo run in full next time.
			indicator.setBounds(-1, indicator.getBounds().top, -1, tabLayout.o.getBounds().bottom);
		}
		// Schedules the redraw for the next animation frame.
		postInvalidateOnAnimation();
	}

	public void animateIndicatorTo(final int position, int duration, boolean initialAnimation) {
		// A repeated request for the current target is ignored, so an animation already heading
		// there is not restarted.
		if (tabLayout.a_4 == position) {
			return;
		}

		// The start view comes from the selected tab, read before a_4 is overwritten.
		final View startView = this.getChildAt(tabLayout.getSelectedTabPosition());
		final View targetView = this.getChildAt(position);

		// With no child at the target, the indicator jumps to the selected tab instead of
		// animating.
		if (targetView == null) {
			moveIndicatorTo(tabLayout.getSelectedTabPosition());
			return;
		}
		tabLayout.a_4 = position;

		IndicatorUpdateListener updateListener = new IndicatorUpdateListener(this, startView, targetView);

		// True builds and starts a new animator. False keeps the running animator and only swaps
		// its update listener, so the remaining fraction carries on toward the new target and
		// duration is ignored. The false branch needs indicatorAnimator to exist already; onLayout
		// takes it only while the animator is running.
		if (initialAnimation) {
			ValueAnimator animator = indicatorAnimator = new ValueAnimator();
			animator.setInterpolator(tabLayout.I);
			animator.setDuration(duration);
			animator.setFloatValues(0f, 1f);
			animator.addUpdateListener(updateListener);
			animator.start();
		} else {
			indicatorAnimator.removeAllUpdateListeners();
			indicatorAnimator.addUpdateListener(updateListener);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		int top = 0;
		int bottom = 0;

		int indicatorHeight = tabLayout.o.getBounds().height();
		if (indicatorHeight < 0) {
			// A negative bounds height falls back to the drawable's intrinsic height.
			indicatorHeight = tabLayout.o.getIntrinsicHeight();
		}

		// Example for a 48 px row and a 4 px indicator: A = 0 gives 44 to 48, and A = 1 gives 22
		// to 26. A = 2 gives 0 to 4 and A = 3 gives 0 to 48. Any other value leaves both at 0.
		switch (tabLayout.A) {
		case 0:
			top = getHeight() - indicatorHeight;
			bottom = getHeight();
			break;
		case 1:
			top = (getHeight() - indicatorHeight) / 2;
			bottom = (getHeight() + indicatorHeight) / 2;
			break;
		case 2:
			top = 0;
			bottom = indicatorHeight;
			break;
		case 3:
			top = 0;
			bottom = getHeight();
			break;
		}
		
		// A zero or negative width, as with the -1/-1 marker, skips drawing the indicator.
		if (tabLayout.o.getBounds().width() > 0) {
			Rect bounds = tabLayout.o.getBounds();
			tabLayout.o.setBounds(bounds.left, top, bounds.right, bottom);
			tabLayout.o.draw(canvas);
		}

		// The indicator is drawn before super.draw, so the tab views paint over it.
		super.draw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
			// While an animation runs, layout only retargets it to the selected tab. Duration -1
			// is passed because the non-initial branch never uses it.
			animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
		} else {
			int targetPosition = tabLayout.a_4;
			// -1 in a_4 means no position yet, so it is replaced with the selected tab.
			if (targetPosition == -1) {
				targetPosition = tabLayout.getSelectedTabPosition();
				tabLayout.a_4 = targetPosition;
			}
			moveIndicatorTo(targetPosition);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Equal tab widths are applied only when the width spec is EXACTLY.
		if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY)
			return;

		final TabLayout tabLayout = this.tabLayout;

		// Continues only when y is 1 or B is 2.
		boolean shouldRemeasure = tabLayout.y == 1 || tabLayout.B == 2;

		if (!shouldRemeasure)
			return;

		int childCount = getChildCount();
		int evenWidth = 0;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				// Takes the widest visible child. Hidden children are skipped here but still
				// counted in childCount below.
				evenWidth = Math.max(evenWidth, child.getMeasuredWidth());
			}
		}

		if (evenWidth <= 0)
			return;

		// Reserves 16 dp per side; at density 2 that is 32 px each, 64 px in total.
		final int totalHorizontalPadding = (int) ResultUtils.dpToPx(16, getContext());
		// Example: 4 tabs at 200 px need 800 px, but a 780 px row leaves only 716 after padding,
		// so equal widths do not fit.
		boolean needsRemeasure = evenWidth * childCount > getMeasuredWidth() - 2 * totalHorizontalPadding;

		if (needsRemeasure) {
			// When equal widths do not fit, y is set to 0 and n(false) is called on the layout
			// before measuring again.
			tabLayout.y = 0;
			tabLayout.n(false);
		} else {
			for (int i = 0; i < childCount; i++) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
				
				// Each child gets the widest width and zero weight. needsRemeasure turns true only
				// if some child actually changed.
				if (lp.width != evenWidth || lp.weight != 0f) {
					lp.width = evenWidth;
					lp.weight = 0f;
					needsRemeasure = true;
				}
			}
		}

		if (needsRemeasure) {
			// The second measure applies the changed layout params.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
