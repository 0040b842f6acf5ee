/*
 * Routes each ValueAnimator tick to a handler chosen by the kind byte fixed at construction. Each
 * handler casts the stored target to the type that kind expects. Kinds 0 to 5 each serve one
 * target type. Any other kind, including the 6 set by the StudyDataRepository constructor, redraws
 * the parent of a bound root view. A kind paired with a target of the wrong type fails with a
 * ClassCastException on the first tick.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.togglebutton.ios.ToggleButton;
import com.hyphenate.easeui.common.helper.PagingScrollHelper;
import com.hyphenate.easeui.widget.ChatUIKitWaveView;

public final class AnimatorUpdateDispatcher2 implements ValueAnimator.AnimatorUpdateListener {

	public final byte kind;
	public final Object target;

	/**
	 * The view argument is not stored; only the repository is kept, and kind 6 sends every tick to
	 * the default branch.
	 */
	public AnimatorUpdateDispatcher2(StudyDataRepository argument0, View view) {
        kind = 6;
		this.target = argument0;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {

			case 0:
				ChatUIKitWaveView.b((ChatUIKitWaveView) target, animation);
				return;

			case 1:
				MagicIndicator magicIndicator = (MagicIndicator) target;
				animation.getClass();
				Object animatedValue = animation.getAnimatedValue();
				animatedValue.getClass();
				float value = (Float) animatedValue;
				// Splits the animated float into page and offset: 2.75 gives position 2 and offset
				// 0.75. A value of -0.5 floors to -1, is pinned to page 0, and its offset of -0.5
				// is clamped to 0.
				int position = (int) (float) Math.floor(value);
				if (position < 0) {
					position = 0;
				}
				magicIndicator.onPageScrolled(androidx.core.math.MathUtils.clamp(value - (float) position, 0.0F, 1.0F),
					position);
				return;

			case 2:
				ExpandablePaperListView.updateHeightFromAnimator((ExpandablePaperListView) target, animation);
				return;

			case 3:
				// A progress tick of the drawable's animator redraws it.
				((LottieDrawable) target).invalidateSelf();
				return;

			case 4:
				PagingScrollHelper.PageOnFlingListener.a((PagingScrollHelper) target, animation);
				return;

			case 5:
				ToggleButton toggleButton = (ToggleButton) target;
				int DEFAULT_WIDTH = ToggleButton.DEFAULT_WIDTH;
				animation.getClass();
				Object value1 = animation.getAnimatedValue();
				value1.getClass();
				float max = (Float) value1;
				toggleButton.thumbX = max;
				// Clamps the thumb between uncheckedPosition and checkedPosition before redrawing;
				// with positions 0 and 40, an animated 52 ends at 40.
				max = Math.max(max, toggleButton.uncheckedPosition);
				toggleButton.thumbX = max;
				max = Math.min(max, toggleButton.checkedPosition);
				toggleButton.thumbX = max;
				toggleButton.invalidate();
				return;

			// Goes from the repository's apiProvider, cast to BindingHolder, to its root view and
			// invalidates that view's parent.
			default:
				((View) ((View) ((BindingHolder) ((StudyDataRepository) target).apiProvider).root).getParent()).invalidate();
				return;

		}
	}

	public AnimatorUpdateDispatcher2(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

}
