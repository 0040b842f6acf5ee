// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served on Maven Central: own code
// written from the app's calls. Hears every change of the shown image's rectangle.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
