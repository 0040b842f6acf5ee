package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class TextViewFontCallback extends CompatUtils {

	public final TextMeasurer fontHolder;


	public TextViewFontCallback(TextMeasurer textPaint) {
		fontHolder = textPaint;
	}


	/**
	 * An offset change marks measurement stale and redraws the owning drawable, if the owner still
	 * holds one.
	 */
	@Override
	public void setOffset(int offset) {
		fontHolder.measureDirty = true;
		Drawable drawable = fontHolder.owner.get();
		{
			if ( drawable != null) {
				drawable.invalidateSelf();
			}
		}
	}


	@Override
	public void setTypeface(Typeface typeface, boolean fontResourcesParsingResult) {
		// When the flag is true, nothing is marked dirty and nothing is redrawn.
		if (fontResourcesParsingResult) {
			return;
		}

		fontHolder.measureDirty = true;
		Drawable drawable = fontHolder.owner.get();
		
		
		{
			if (drawable != null) {
				drawable.invalidateSelf();
			}
		}
	}
}
