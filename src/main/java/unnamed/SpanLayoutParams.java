/*
 * RecyclerView.LayoutParams extended with a span size and a span index.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpanLayoutParams extends RecyclerView.LayoutParams {
	public int spanSize;
	public int spanIndex;

	/**
	 * Only this constructor sets spanSize to -1. The other constructors leave both span fields at
	 * the int default of zero.
	 */
	public SpanLayoutParams(int width, int height) {
		super(width, height);
		spanSize = -1;
		spanIndex = 0;
	}

	public SpanLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SpanLayoutParams(ViewGroup.LayoutParams p) {
		super(p);
	}

	public SpanLayoutParams(ViewGroup.MarginLayoutParams p) {
		super(p);
	}

}
