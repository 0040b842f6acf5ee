/*
 * Converts an AndroidX BlendModeCompat into the platform android.graphics.BlendMode of the same
 * name and applies it to a Paint. A null blend mode, or any constant without a case here, leaves
 * pd null, so the paint's blend mode is cleared rather than left unchanged. Paint.setBlendMode
 * exists only from API level 29, so callers must run on that level or newer.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;

import androidx.core.graphics.BlendModeCompat;

public abstract class BlendModeHelper {
	public static final int UNSET_VALUE = 0;

	public static void setBlendMode(Paint paint, BlendModeCompat blendMode) {
		BlendMode pd = null;
		if (blendMode != null) {
			// Each case maps one to one by constant name. A switch on a null enum throws
			// NullPointerException, which is why the switch sits inside the null check.
			switch (blendMode) {
			case CLEAR:
				pd = BlendMode.CLEAR;
				break;
			case SRC:
				pd = BlendMode.SRC;
				break;
			case DST:
				pd = BlendMode.DST;
				break;
			case SRC_OVER:
				pd = BlendMode.SRC_OVER;
				break;
			case DST_OVER:
				pd = BlendMode.DST_OVER;
				break;
			case SRC_IN:
				pd = BlendMode.SRC_IN;
				break;
			case DST_IN:
				pd = BlendMode.DST_IN;
				break;
			case SRC_OUT:
				pd = BlendMode.SRC_OUT;
				break;
			case DST_OUT:
				pd = BlendMode.DST_OUT;
				break;
			case SRC_ATOP:
				pd = BlendMode.SRC_ATOP;
				break;
			case DST_ATOP:
				pd = BlendMode.DST_ATOP;
				break;
			case XOR:
				pd = BlendMode.XOR;
				break;
			case PLUS:
				pd = BlendMode.PLUS;
				break;
			case MODULATE:
				pd = BlendMode.MODULATE;
				break;
			case SCREEN:
				pd = BlendMode.SCREEN;
				break;
			case OVERLAY:
				pd = BlendMode.OVERLAY;
				break;
			case DARKEN:
				pd = BlendMode.DARKEN;
				break;
			case LIGHTEN:
				pd = BlendMode.LIGHTEN;
				break;
			case COLOR_DODGE:
				pd = BlendMode.COLOR_DODGE;
				break;
			case COLOR_BURN:
				pd = BlendMode.COLOR_BURN;
				break;
			case HARD_LIGHT:
				pd = BlendMode.HARD_LIGHT;
				break;
			case SOFT_LIGHT:
				pd = BlendMode.SOFT_LIGHT;
				break;
			case DIFFERENCE:
				pd = BlendMode.DIFFERENCE;
				break;
			case EXCLUSION:
				pd = BlendMode.EXCLUSION;
				break;
			case MULTIPLY:
				pd = BlendMode.MULTIPLY;
				break;
			case HUE:
				pd = BlendMode.HUE;
				break;
			case SATURATION:
				pd = BlendMode.SATURATION;
				break;
			case COLOR:
				pd = BlendMode.COLOR;
				break;
			case LUMINOSITY:
				pd = BlendMode.LUMINOSITY;
				break;
			// Any constant not listed falls through with pd still null.
			default:
				break;
			}
		}
		// Passing null clears any blend mode previously set on this paint.
		paint.setBlendMode(pd);
	}
}
