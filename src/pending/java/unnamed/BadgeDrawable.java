/*
 * Badge drawable that paints a shape, with optional text, next to an anchor view. The constructor
 * builds the shape model, text appearance, number limit, fill color and visibility from
 * BadgeConfig's current state. attachTo keeps weak references to the anchor and its parent layout
 * and calls updateBounds. updateBounds computes the center, half sizes and corner radius from
 * config, measured text, gravity, offsets and font scale, then writes them to badgeBounds and the
 * shape drawable. draw paints the shape and centers the text from buildText on it. Context, anchor
 * and parent are held weakly, so several methods return early once they are gone.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvenia.tac.R;
import com.google.android.material.badge.BadgeState$State;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.WeakHashMap;

public final class BadgeDrawable extends Drawable {
    /**
     * Held weakly so the badge does not keep its context reachable; every use reads it again and
     * handles null.
     */
    public final WeakReference contextRef;
    /**
     * Result of the last updateBounds. It also serves as the intrinsic size and is compared to
     * skip redundant setBounds calls on the shape.
     */
    public final Rect badgeBounds;
    public final TextMeasurer textMeasurer;
    public final ProgressDrawable shapeDrawable;
    public final BadgeConfig config;
    /**
     * Largest number shown before the overflow suffix; it is fixed in the constructor.
     */
    public final int maxNumber;
    /**
     * These values are in the parent layout's coordinates when a parent is set, and otherwise in
     * the anchor's own drawing coordinates.
     */
    public float centerX;
    public float centerY;
    /**
     * A cornerRadius of -1 means there is no fixed radius. The half sizes then come from the
     * configured width and height, and the shape's corners are left as modeled.
     */
    public float cornerRadius;
    public float halfWidth;
    public float halfHeight;
    public WeakReference anchorRef;
    public WeakReference parentRef;

    public BadgeDrawable(Context context) {
        Paint.Align align = Paint.Align.CENTER;
        this.contextRef = new WeakReference(context);
        ThemeEnforcement.checkTheme(context, ThemeEnforcement.requiredAttrs, "Theme.MaterialComponents");
        this.badgeBounds = new Rect();
        TextMeasurer textMeasurer = new TextMeasurer(this);
        this.textMeasurer = textMeasurer;
        TextPaint textPaint = textMeasurer.textPaint;
        textPaint.setTextAlign(align);
        this.config = new BadgeConfig(context);
        BadgeState$State state = this.config.currentState;
        // When the badge has content, the with-text appearance values g and h are used, and e and
        // f otherwise. updateShape makes the same choice.
        ShapeAppearanceBuilder model = ShapeAppearanceBuilder.builder(context, hasContent() ? state.g.intValue() : state.e.intValue(), hasContent() ? state.h.intValue() : state.f.intValue(), new AbsoluteCornerSize(0.0f)).build();
        this.shapeDrawable = new ProgressDrawable(model);
        updateShape();
        Context context2 = (Context) this.contextRef.get();
        if (context2 != null) {
            TextAppearance textAppearance = new TextAppearance(context2, state.d);
            TextAppearance current = textMeasurer.textAppearance;
            if (current != textAppearance) {
                if (current != textAppearance) {
                    textMeasurer.textAppearance = textAppearance;
                    FontCallback fontCallback = textMeasurer.fontCallback;
                    // The appearance is applied, the paint takes this badge's drawable state, and
                    // the appearance is applied again under that state. Text and shadow colors
                    // fall back to their defaults when no state matches.
                    textAppearance.applyTo(context2, textPaint, fontCallback);
                    Reference delegateRef = textMeasurer.delegateRef;
                    Drawable drawable = (BadgeDrawable) delegateRef.get();
                    if (drawable != null) {
                        textPaint.drawableState = drawable.getState();
                    }
                    textAppearance.applyTo(context2, textPaint, fontCallback);
                    ColorStateList textColor = textAppearance.textColor;
                    textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : -16777216);
                    ColorStateList shadowColor = textAppearance.shadowColor;
                    int color = shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : 0;
                    textPaint.setShadowLayer(textAppearance.shadowRadius, textAppearance.shadowDx, textAppearance.shadowDy, color);
                    // Marks the measured text size as stale so that updateBounds measures again
                    // with the new typeface.
                    textMeasurer.textSizeDirty = true;
                    Drawable drawable1 = (BadgeDrawable) delegateRef.get();
                    if (drawable1 != null) {
                        drawable1.invalidateSelf();
                        ((BadgeDrawable) drawable1).superOnStateChange(drawable1.getState());
                    }
                }
                // The state's text color c replaces the appearance color set above.
                textPaint.setColor(state.c.intValue());
                invalidateSelf();
                updateBounds();
                invalidateSelf();
            }
        }
        int maxLength = state.l;
        // maxNumber is the largest value with l - 1 digits, leaving room for the suffix; for l = 4
        // it is 10^3 - 1 = 999. When l is -2, the explicit limit m is used instead.
        if (maxLength != -2) {
            this.maxNumber = ((int) Math.pow(10.0d, maxLength - 1.0d)) - 1;
        } else {
            this.maxNumber = state.m;
        }
        // The following steps refresh text size, shape, bounds, alpha, fill and text color in
        // turn, each followed by invalidateSelf.
        textMeasurer.textSizeDirty = true;
        updateBounds();
        invalidateSelf();
        textMeasurer.textSizeDirty = true;
        updateShape();
        updateBounds();
        invalidateSelf();
        textPaint.setAlpha(getAlpha());
        invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(state.b);
        if (this.shapeDrawable.drawableState.fillColor != valueOf) {
            this.shapeDrawable.setFillColor(valueOf);
            invalidateSelf();
        }
        textPaint.setColor(state.c.intValue());
        invalidateSelf();
        WeakReference weakReference = this.anchorRef;
        if (weakReference != null && weakReference.get() != null) {
            View view = (View) this.anchorRef.get();
            WeakReference weakReference2 = this.parentRef;
            attachTo(view, weakReference2 != null ? (FrameLayout) weakReference2.get() : null);
        }
        updateBounds();
        // Visibility comes from state t, passed without restarting any animation.
        setVisible(state.t, false);
    }

    public final String buildText() {
        BadgeConfig badgeConfig = this.config;
        String str = badgeConfig.currentState.j;
        // Text takes priority over a number. With l = -2 the text is returned whole. Otherwise
        // text longer than l keeps its first l - 1 characters and passes an ellipsis to the suffix
        // format, so for l = 5 "Message" keeps "Mess".
        if (str != null) {
            int i2 = badgeConfig.currentState.l;
            if (i2 == -2 || str == null || str.length() <= i2) {
                return str;
            }
            Context context = (Context) this.contextRef.get();
            // Without a context the suffix resource cannot be read, so an empty string is
            // returned.
            if (context == null) {
                return "";
            }
            return String.format(context.getString(R.string.m3_exceed_max_badge_text_suffix), str.substring(0, i2 - 1), "…");
        }
        // With neither text nor a number the result is null, and draw then prints nothing.
        if (!isNumberOnly()) {
            return null;
        }
        int i3 = this.maxNumber;
        // A maxNumber of -2 disables the limit. Above the limit, maxNumber and a plus sign go to
        // the suffix format, so 1000 with maxNumber 999 shows 999 followed by the plus. Numbers
        // are formatted for locale n.
        if (i3 == -2 || getNumber() <= i3) {
            return NumberFormat.getInstance(badgeConfig.currentState.n).format(getNumber());
        }
        Context context2 = (Context) this.contextRef.get();
        if (context2 == null) {
            return "";
        }
        return String.format(badgeConfig.currentState.n, context2.getString(R.string.mtrl_exceed_max_badge_number_suffix), Integer.valueOf(i3), "+");
    }

    public final FrameLayout getParentLayout() {
        WeakReference weakReference = this.parentRef;
        if (weakReference != null) {
            return (FrameLayout) weakReference.get();
        }
        return null;
    }

    public final int getNumber() {
        // A value of -1 in k means no number, and it is reported as 0.
        int number = this.config.currentState.k;
        if (number != -1) {
            return number;
        }
        return 0;
    }

    /**
     * Decides between the with-text and plain sizes, offsets and shape values used throughout.
     */
    public final boolean hasContent() {
        return this.config.currentState.j != null || isNumberOnly();
    }

    public final void attachTo(View view, FrameLayout frameLayout) {
        this.anchorRef = new WeakReference(view);
        this.parentRef = new WeakReference(frameLayout);
        // The anchor must have a ViewGroup parent. Turning off its clipping lets a badge that
        // extends past the anchor's edges stay visible.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        updateBounds();
        invalidateSelf();
    }

    public final boolean isNumberOnly() {
        BadgeState$State state = this.config.currentState;
        return state.j == null && state.k != -1;
    }

    public final void updateShape() {
        Context context = (Context) this.contextRef.get();
        // Without a context the shape is left unchanged.
        if (context == null) {
            return;
        }
        BadgeConfig badgeConfig = this.config;
        ShapeAppearanceBuilder model = ShapeAppearanceBuilder.builder(context, hasContent() ? badgeConfig.currentState.g.intValue() : badgeConfig.currentState.e.intValue(), hasContent() ? badgeConfig.currentState.h.intValue() : badgeConfig.currentState.f.intValue(), new AbsoluteCornerSize(0.0f)).build();
        this.shapeDrawable.setShapeAppearanceModel(model);
        invalidateSelf();
    }

    public final void updateBounds() {
        Context context = (Context) this.contextRef.get();
        View view = this.anchorRef != null ? (View) this.anchorRef.get() : null;
        // Until both the context and an attached anchor exist, the bounds stay as they were.
        if (context == null || view == null) {
            return;
        }
        Rect rect = new Rect();
        Rect rect2 = this.badgeBounds;
        // rect keeps the previous bounds so the end of the method can skip setBounds when nothing
        // moved.
        rect.set(rect2);
        Rect rect3 = new Rect();
        view.getDrawingRect(rect3);
        ViewGroup viewGroup = this.parentRef != null ? (ViewGroup) this.parentRef.get() : null;
        if (viewGroup != null) {
            // With a parent layout, the anchor's rect is converted into that layout's coordinates.
            viewGroup.offsetDescendantRectToMyCoords(view, rect3);
        }
        BadgeConfig badgeConfig = this.config;
        float f4 = hasContent() ? badgeConfig.badgeWithTextRadius : badgeConfig.badgeRadius;
        this.cornerRadius = f4;
        // A set radius gives both half sizes that value before text growth. With -1, the
        // configured width and height are halved and rounded, so a width of 17 gives a half width
        // of 9.
        if (f4 != -1.0f) {
            this.halfWidth = f4;
            this.halfHeight = f4;
        } else {
            this.halfWidth = Math.round((hasContent() ? badgeConfig.badgeWithTextWidth : badgeConfig.badgeWidth) / 2.0f);
            this.halfHeight = Math.round((hasContent() ? badgeConfig.badgeWithTextHeight : badgeConfig.badgeHeight) / 2.0f);
        }
        if (hasContent()) {
            // Grow the badge so that its text fits, including padding
            String text = buildText();
            float f5 = this.halfWidth;
            TextMeasurer textMeasurer = this.textMeasurer;
            float textWidth;
            if (!textMeasurer.textSizeDirty) {
                textWidth = textMeasurer.textWidth;
            } else {
                textMeasurer.measure(text);
                textWidth = textMeasurer.textWidth;
            }
            // The half width becomes at least half the text width plus padding u, and the half
            // height at least half the text height plus padding v. The width is then raised to at
            // least the height. For example, with start values of 8, text 10 wide with u = 4 gives
            // 9, and text 12 high with v = 2 gives 8.
            this.halfWidth = Math.max(f5, textWidth / 2.0f + badgeConfig.currentState.u.intValue());
            float f6 = this.halfHeight;
            if (textMeasurer.textSizeDirty) {
                textMeasurer.measure(text);
            }
            float height = this.halfHeight = Math.max(f6, textMeasurer.textHeight / 2.0f + badgeConfig.currentState.v.intValue());
            this.halfWidth = Math.max(this.halfWidth, height);
        }
        BadgeState$State badgeState$State = badgeConfig.currentState;
        int alignMode = badgeConfig.offsetAlignmentMode;
        int verticalOffset = badgeState$State.x;
        if (hasContent()) {
            verticalOffset = badgeState$State.z;
            Context context2 = (Context) this.contextRef.get();
            if (context2 != null) {
                // The vertical offset is interpolated toward offset minus C by a fraction that
                // MathUtils derives from the font scale minus 1.
                float fraction = MathUtils.mapRange(0.0f, 1.0f, 0.3f, 1.0f, context2.getResources().getConfiguration().fontScale - 1.0f);
                verticalOffset = MathUtils.lerp(verticalOffset, verticalOffset - badgeState$State.C.intValue(), fraction);
            }
        }
        // In alignment mode 0 the offset is measured to the badge edge, so half the height is
        // subtracted, and B is then added on top.
        int i8 = alignMode == 0 ? verticalOffset - Math.round(this.halfHeight) : verticalOffset;
        int intValue3 = badgeState$State.B.intValue() + i8;
        int i9 = badgeState$State.s;
        // For the gravity values 8388691 and 8388693 the center is measured up from the anchor's
        // bottom; for any other value it is measured down from the top.
        if (i9 != 8388691 && i9 != 8388693) {
            this.centerY = rect3.top + intValue3;
        } else {
            this.centerY = rect3.bottom - intValue3;
        }
        int intValue = hasContent() ? badgeState$State.y : badgeState$State.w;
        // Alignment mode 1 adds the content-dependent horizontal padding, and A is then added on
        // top.
        int i2 = alignMode == 1 ? intValue + (hasContent() ? badgeConfig.horizontalPaddingWithText : badgeConfig.horizontalPadding) : intValue;
        int intValue4 = badgeState$State.A.intValue() + i2;
        int i11 = badgeState$State.s;
        if (i11 != 8388659 && i11 != 8388691) {
            WeakHashMap weakHashMap = ViewCompatTags.registry;
            // Layout direction 0 is left-to-right. Here the badge sits past the anchor's right
            // edge, for example right 100, half width 9 and offset 4 give 105; the mirrored case
            // uses the left edge.
            this.centerX = view.getLayoutDirection() == 0 ? rect3.right + this.halfWidth - intValue4 : rect3.left - this.halfWidth + intValue4;
        } else {
            WeakHashMap weakHashMap2 = ViewCompatTags.registry;
            this.centerX = view.getLayoutDirection() == 0 ? rect3.left - this.halfWidth + intValue4 : rect3.right + this.halfWidth - intValue4;
        }
        // Keep the badge inside the bounds of the anchor's ancestor
        clamp:
        {
            // With D set, the badge is pushed back inside a container chosen as follows. Without a
            // parent layout it is the anchor's parent. When the layout has id mtrl_anchor_parent
            // it is that layout's parent. Otherwise it is the layout itself. x and y carry the
            // extra offset of that step up.
            if (badgeState$State.D) {
                View container = getParentLayout();
                float x;
                float y;
                if (container == null) {
                    if (!(view.getParent() instanceof View)) {
                        break clamp;
                    }
                    y = view.getY();
                    x = view.getX();
                    container = (View) view.getParent();
                } else {
                    View parentLayout = getParentLayout();
                    if (parentLayout != null && parentLayout.getId() == R.id.mtrl_anchor_parent) {
                        if (!(container.getParent() instanceof View)) {
                            break clamp;
                        }
                        y = container.getY();
                        x = container.getX();
                        container = (View) container.getParent();
                    } else {
                        y = 0.0f;
                        x = 0.0f;
                    }
                }
                // top and left go negative when the badge starts before the container's origin,
                // and bottom and right go positive when it ends past the parent's size. Each
                // overflow moves the center back by its amount, so a top of -3 moves centerY down
                // by 3.
                float top = container.getY() + (this.centerY - this.halfHeight) + y;
                float left = container.getX() + (this.centerX - this.halfWidth) + x;
                float bottom;
                if (container.getParent() instanceof View) {
                    View parent = (View) container.getParent();
                    bottom = this.centerY + this.halfHeight - (parent.getHeight() - container.getY()) + y;
                } else {
                    bottom = 0.0f;
                }
                float right;
                if (container.getParent() instanceof View) {
                    View parent = (View) container.getParent();
                    right = this.centerX + this.halfWidth - (parent.getWidth() - container.getX()) + x;
                } else {
                    right = 0.0f;
                }
                if (top < 0.0f) {
                    this.centerY = Math.abs(top) + this.centerY;
                }
                if (left < 0.0f) {
                    this.centerX = Math.abs(left) + this.centerX;
                }
                if (bottom > 0.0f) {
                    this.centerY -= Math.abs(bottom);
                }
                if (right > 0.0f) {
                    this.centerX -= Math.abs(right);
                }
            }
        }
        float f8 = this.centerX;
        float f9 = this.centerY;
        float f10 = this.halfWidth;
        float f11 = this.halfHeight;
        // Casting truncates, so a center of 104.6 with half width 9 gives a left edge of 95 and a
        // right edge of 113.
        rect2.set((int) (f8 - f10), (int) (f9 - f11), (int) (f8 + f10), (int) (f9 + f11));
        float radius = this.cornerRadius;
        ProgressDrawable progressDrawable = this.shapeDrawable;
        if (radius != -1.0f) {
            // A fixed radius is applied to the shape's corners on every call, even when the bounds
            // do not change.
            progressDrawable.setShapeAppearanceModel(progressDrawable.drawableState.shapeModel.withCornerSize(radius));
        }
        if (rect.equals(rect2)) {
            return;
        }
        progressDrawable.setBounds(rect2);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        // Alpha is stored in state i. setAlpha writes it into both the override and the current
        // state.
        return this.config.currentState.i;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        // The intrinsic size is the last computed bounds, which are 0 until updateBounds has run
        // with an anchor.
        return this.badgeBounds.height();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.badgeBounds.width();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isStateful() {
        return false;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] iArr) {
        return super.onStateChange(iArr);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i2) {
        BadgeConfig badgeConfig = this.config;
        badgeConfig.overrideState.i = i2;
        badgeConfig.currentState.i = i2;
        this.textMeasurer.textPaint.setAlpha(getAlpha());
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        String text;
        Rect bounds = getBounds();
        // These checks use the drawable's own bounds, not badgeBounds.
        if (bounds.isEmpty() || getAlpha() == 0 || !isVisible()) {
            return;
        }
        this.shapeDrawable.draw(canvas);
        // No text is drawn without content or when buildText returns null.
        if (!hasContent() || (text = buildText()) == null) {
            return;
        }
        Rect rect = new Rect();
        TextMeasurer textMeasurer = this.textMeasurer;
        textMeasurer.textPaint.getTextBounds(text, 0, text.length(), rect);
        // Offsetting by the text rect's exact center places the glyphs' middle on centerY. When
        // the text bounds end at or above the baseline the y value is truncated; otherwise it is
        // rounded.
        float exactCenterY = this.centerY - rect.exactCenterY();
        canvas.drawText(text, this.centerX, rect.bottom <= 0 ? (int) exactCenterY : Math.round(exactCenterY), textMeasurer.textPaint);
    }

    // Lets other instances reach the superclass state handling
    private boolean superOnStateChange(int[] state) {
        return super.onStateChange(state);
    }
}
