package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TextViewFontCallback extends TextAppearanceFontCallback {

	public final TextMeasurer fontHolder;


	public TextViewFontCallback(TextMeasurer textPaint) {
		fontHolder = textPaint;
	}


	/**
	 * A failed font retrieval (reason is unused) marks measurement stale and redraws the owning
	 * drawable, if the owner still holds one.
	 */
	@Override
	public void onFontRetrievalFailed(int offset) {
		fontHolder.dirty = true;
		Drawable drawable = (Drawable) fontHolder.owner.get();
		{
			if ( drawable != null) {
				drawable.invalidateSelf();
			}
		}
	}


	@Override
	public void onFontRetrieved(Typeface typeface, boolean fontResourcesParsingResult) {
		// When the flag is true, nothing is marked dirty and nothing is redrawn.
		if (fontResourcesParsingResult) {
			return;
		}

		fontHolder.dirty = true;
		Drawable drawable = (Drawable) fontHolder.owner.get();
		
		
		{
			if (drawable != null) {
				drawable.invalidateSelf();
			}
		}
	}
}
