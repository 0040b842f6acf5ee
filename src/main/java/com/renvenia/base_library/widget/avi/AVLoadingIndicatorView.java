/*
 * A View that draws one of many animated loading indicators, chosen by an integer style attribute
 * and painted in a configurable color. initAttributes reads the type and color, builds the fill
 * paint, creates and presets the matching indicator object, and gives it a weak reference back to
 * this view. After that the view drives the indicator through its lifecycle: the first onLayout
 * stores the result of createAnimators in indicator.host; attach, detach and visibility changes
 * call updateAnimators with different codes; and onDraw passes the canvas and the shared paint to
 * drawContent. onMeasure uses a 45 dp default in each dimension unless the parent's measure spec
 * overrides it.
 */
package com.renvenia.base_library.widget.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.IndicatorDrawable;
import unnamed.CircleLoadingDrawable;
import unnamed.RectPulseIndicator;
import unnamed.LoadingDotsDrawable;
import unnamed.AnimatedDotsIndicator;
import unnamed.CircularLoadingIndicator;
import unnamed.Style10Indicator;
import unnamed.PulseCircleDrawable;
import unnamed.Style18Indicator;
import unnamed.Style20Indicator;
import unnamed.Style21Indicator;
import unnamed.Style23Indicator;
import unnamed.SpinnerDrawable;
import unnamed.LoadingIndicatorDrawable;
import unnamed.LoadingIndicatorDrawable2;
import unnamed.StyleableIds;
import unnamed.ViewDecorator;

public class AVLoadingIndicatorView extends View {
    /**
     * Read from attribute slot 0 with default 0, and used only to pick a case in the switch below.
     */
    public int indicatorType;
    /**
     * Read from attribute slot 1 with white as the default; paint is kept in step with this value.
     */
    public int indicatorColor;

    /**
     * Set once, on the first layout; until then createAnimators has not run, so onAttachedToWindow
     * leaves the animators alone.
     */
    public boolean laidOut;
    public ViewDecorator indicator;

    /**
     * One paint shared with every drawContent call, so a color change here reaches whatever
     * indicator is drawn.
     */
    public Paint paint;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        initAttributes(null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * With null attrs, from the one-argument constructor, obtainStyledAttributes supplies only
     * theme values or the defaults given here, so the type is 0 and the color is white unless the
     * theme sets them.
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.AV_LOADING_INDICATOR_VIEW);
        indicatorType = a.getInt(0, 0);
        indicatorColor = a.getColor(1, android.graphics.Color.WHITE);
        // The TypedArray is returned to the system here and must not be read after this line.
        a.recycle();

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The byte passed to a constructor and the arrays preset here differ per case. Several
        // indicator classes serve more than one type, for example LoadingIndicatorDrawable2 for
        // types 4, 6, 24 and 27.
        switch (indicatorType) {
            case 0: {
                AnimatedDotsIndicator scaleIndicator = new AnimatedDotsIndicator((byte) 0);
                // Three dots, all starting at full size 1.0.
                scaleIndicator.dotScales = new float[]{1.0F, 1.0F, 1.0F};
                indicator = scaleIndicator;
                break;
            }
            case 1: {
                IndicatorDrawable alphaScaleIndicator = new IndicatorDrawable((byte) 1, false);
                // Nine entries, each starting fully opaque (255) and at full scale.
                alphaScaleIndicator.alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255, 255};
                alphaScaleIndicator.scales = new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
                indicator = alphaScaleIndicator;
                break;
            }
            case 2: {
                CircularLoadingIndicator singleScaleIndicator = new CircularLoadingIndicator((byte) 0);
                singleScaleIndicator.scale = 1.0F;
                indicator = singleScaleIndicator;
                break;
            }
            case 3:
                indicator = new LoadingIndicatorDrawable();
                break;
            case 4:
                indicator = new LoadingIndicatorDrawable2((byte) 2);
                break;
            case 5: {
                CircularLoadingIndicator singleScaleIndicator = new CircularLoadingIndicator((byte) 1);
                singleScaleIndicator.scale = 1.0F;
                indicator = singleScaleIndicator;
                break;
            }
            case 6:
                indicator = new LoadingIndicatorDrawable2((byte) 0);
                break;
            case 7: {
                LoadingDotsDrawable scaleFactorIndicator = new LoadingDotsDrawable();
                scaleFactorIndicator.scale = 0.5F;
                indicator = scaleFactorIndicator;
                break;
            }
            case 8: {
                RectPulseIndicator offsetPairIndicator = new RectPulseIndicator();
                offsetPairIndicator.translateX = new float[2];
                offsetPairIndicator.translateY = new float[2];
                offsetPairIndicator.scaleFactor = 1.0F;
                indicator = offsetPairIndicator;
                break;
            }
            case 9:
                indicator = new CircleLoadingDrawable((byte) 1);
                break;
            case 10:
                indicator = new Style10Indicator((byte) 1);
                break;
            case 11: {
                CircleLoadingDrawable offsetIndicator = new CircleLoadingDrawable((byte) 0);
                offsetIndicator.xs = new float[3];
                offsetIndicator.ys = new float[3];
                indicator = offsetIndicator;
                break;
            }
            case 12:
                indicator = new PulseCircleDrawable();
                break;
            case 13:
                indicator = new AnimatedDotsIndicator();
                break;
            case 14: {
                AnimatedDotsIndicator scaleIndicator = new AnimatedDotsIndicator((byte) 3);
                scaleIndicator.dotScales = new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
                indicator = scaleIndicator;
                break;
            }
            case 15:
                indicator = new IndicatorDrawable((byte) 2);
                break;
            case 16: {
                AnimatedDotsIndicator scaleIndicator = new AnimatedDotsIndicator((byte) 1);
                // Unlike case 0, the three dot scales start at 0 here, because a new float array
                // is zero-filled.
                scaleIndicator.dotScales = new float[3];
                indicator = scaleIndicator;
                break;
            }
            case 17: {
                IndicatorDrawable alphaScaleIndicator = new IndicatorDrawable((byte) 0, false);
                alphaScaleIndicator.scales = new float[]{1.0F, 1.0F, 1.0F};
                alphaScaleIndicator.alphas = new int[]{255, 255, 255};
                indicator = alphaScaleIndicator;
                break;
            }
            case 18:
                indicator = new Style18Indicator((byte) 0);
                break;
            case 19:
                indicator = new Style18Indicator((byte) 1);
                break;
            case 20:
                indicator = new Style20Indicator();
                break;
            case 21:
                indicator = new Style21Indicator((byte) 2);
                break;
            case 22:
                indicator = new IndicatorDrawable((byte) 3);
                break;
            case 23:
                indicator = new Style23Indicator((byte) 3);
                break;
            case 24:
                indicator = new LoadingIndicatorDrawable2((byte) 3);
                break;
            case 25:
                indicator = new SpinnerDrawable();
                break;
            case 26: {
                AnimatedDotsIndicator scaleIndicator = new AnimatedDotsIndicator((byte) 4);
                scaleIndicator.dotScales = new int[]{255, 255, 255, 255, 255, 255, 255, 255, 255};
                indicator = scaleIndicator;
                break;
            }
            case 27:
                indicator = new LoadingIndicatorDrawable2((byte) 1);
                break;
            default:
                break;
        }

        // A weak reference lets the indicator reach its host view without keeping the view alive
        // after it is discarded.
        indicator.hostRef = new WeakReference<>(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On a re-attach before any layout there are no animators yet, so updateAnimators(1) is
        // skipped; onLayout creates them later.
        if (laidOut) {
            indicator.updateAnimators(1);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called on every detach, whether or not layout has happened.
        indicator.updateAnimators(3);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint carries the current indicatorColor, so the next draw after setIndicatorColor
        // shows the new color.
        indicator.drawContent(canvas, paint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The guard keeps later layouts from calling createAnimators again and replacing
        // indicator.host.
        if (!laidOut) {
            laidOut = true;
            indicator.host = indicator.createAnimators();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 45 dp, multiplied by the density and then truncated to whole pixels.
        int width = (int) ((20 + 25) * getContext().getResources().getDisplayMetrics().density);
        {
            int specMode = MeasureSpec.getMode(widthMeasureSpec);
            int specSize = MeasureSpec.getSize(widthMeasureSpec);
            // EXACTLY takes the parent's size, AT_MOST caps the default, and UNSPECIFIED keeps the
            // default; at density 2.0 the default is 90 px, so AT_MOST 60 gives 60 and AT_MOST 200
            // gives 90.
            switch (specMode) {
                case MeasureSpec.EXACTLY:
                    width = specSize;
                    break;
                case MeasureSpec.AT_MOST:
                    width = Math.min(width, specSize);
                    break;
                default:
                    break;
            }
        }

        // Height repeats the same default and spec rules independently, so with no constraints the
        // view is square.
        int height = (int) ((20 + 25) * getContext().getResources().getDisplayMetrics().density);
        {
            int specMode = MeasureSpec.getMode(heightMeasureSpec);
            int specSize = MeasureSpec.getSize(heightMeasureSpec);
            switch (specMode) {
                case MeasureSpec.EXACTLY:
                    height = specSize;
                    break;
                case MeasureSpec.AT_MOST:
                    height = Math.min(height, specSize);
                    break;
                default:
                    break;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Set indicator color
     *
     * @param color Use Color.XXX
     */
    public void setIndicatorColor(int color) {
        // Only the field and the paint change, and the indicator object is not rebuilt; invalidate
        // schedules onDraw to repaint with the new color.
        this.indicatorColor = color;
        paint.setColor(indicatorColor);
        invalidate();
    }

    /**
     * @param v View.VISIBLE,View.INVISIBLE or View.GONE
     */
    @Override
    public void setVisibility(int v) {
        // Repeating the current visibility does nothing, so updateAnimators is not called twice
        // for the same state.
        if (getVisibility() != v) {
            super.setVisibility(v);
            // GONE and INVISIBLE both map to code 2, and any other value, such as VISIBLE, maps to
            // code 1.
            if (v == GONE || v == INVISIBLE) {
                indicator.updateAnimators(2);
            } else {
                indicator.updateAnimators(1);
            }
        }
    }
}
