/*
 * Resolves colours from the current theme by attribute id. getThemeColor and
 * getThemeColorStateList read one attribute through the shared scratchStateSet array, and
 * getDisabledColor builds on them. A stateful list gives its disabled-state colour; otherwise the
 * plain theme colour has its alpha scaled by the theme's android:disabledAlpha, read through a
 * per-thread TypedValue. Calls must stay on one thread, as each writes its attribute id into the
 * single static scratchStateSet before reading.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public abstract class ThemeColorUtils {

    /**
     * The negative id matches states where enabled is not set, that is, disabled.
     */
    public static final int[] disabledStateSet = {-android.R.attr.state_enabled};

    public static final int[] focusedStateSet = {android.R.attr.state_focused};

    public static final int[] pressedStateSet = {android.R.attr.state_pressed};

    public static final int[] checkedStateSet = {android.R.attr.state_checked};

    public static final int[] emptyStateSet = new int[0];

    public static final int[] scratchStateSet = new int[1];

    /**
     * Holds one TypedValue per thread, created lazily in getDisabledColor.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static final void ensureStyled(Context context, View view) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(StyleableAttrIds.attrIdsJ);
        try {
            if (!typedArrayObtainStyledAttributes.hasValue(117)) {
                view.getClass().toString();
            }
            typedArrayObtainStyledAttributes.recycle();
        } catch (Throwable th) {
            typedArrayObtainStyledAttributes.recycle();
            throw th;
        }
    }

    public static final int getDisabledColor(int attrId, Context context) {
        ColorStateList themeColorStateList = getThemeColorStateList(attrId, context);
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            // Falls back to the list's default colour when no entry matches the disabled state.
            return themeColorStateList.getColorForState(disabledStateSet, themeColorStateList.getDefaultColor());
        }
        ThreadLocal threadLocal = typedValueCache;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // For example, a disabledAlpha of 0.5 on an opaque colour gives alpha round(255·0.5) =
        // 128.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float f = typedValue.getFloat();
        int themeColor = getThemeColor(attrId, context);
        return ColorUtils.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor) * f));
    }

    public static final int getThemeColor(int attrId, Context context) {
        int[] iArr = scratchStateSet;
        // With attrId written into the one-element array, obtainStyledAttributes reads only that
        // attribute, at index 0.
        iArr[0] = attrId;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            // Gives 0, transparent black, when the theme lacks the attribute.
            return typedArrayObtainStyledAttributes.getColor(0, 0);
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    public static final ColorStateList getThemeColorStateList(int attrId, Context context) {
        int[] iArr = scratchStateSet;
        iArr[0] = attrId;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            if (typedArrayObtainStyledAttributes.hasValue(0)) {
                // A resource id goes through AppUtils2's cache first; a raw colour value or a
                // cache miss falls through to TypedArray.getColorStateList, which returns null
                // when the attribute is unset.
                int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList cachedColorStateList = AppUtils2.getCachedColorStateList(resourceId, context);
                    if (cachedColorStateList != null) {
                        return cachedColorStateList;
                    }
                }
            }
            return typedArrayObtainStyledAttributes.getColorStateList(0);
        } finally {
            // Recycling runs after the return value has been read.
            typedArrayObtainStyledAttributes.recycle();
        }
    }
}
