/*
 * MarginLayoutParams with two extra fields, sortOrder and gravityFlags, kept alongside the
 * margins.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
	public int sortOrder;
	public byte gravityFlags;

	/**
	 * Copies the margins and sortOrder from the source but not gravityFlags, which stays zero.
	 */
	public ExtendedLayoutParams(ExtendedLayoutParams params) {
		super(params);
		sortOrder = 0;
		sortOrder = params.sortOrder;
	}

	public ExtendedLayoutParams(int width, int height) {
		super(width, height);
	}

	public ExtendedLayoutParams(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	/**
	 * Converting from plain LayoutParams leaves sortOrder zero and gravityFlags at its default.
	 */
	public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
		super(layoutParams);
		sortOrder = 0;
	}
}
