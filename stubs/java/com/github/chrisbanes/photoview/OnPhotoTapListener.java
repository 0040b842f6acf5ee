// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served on Maven Central: own code
// written from the app's calls. Hears a tap on the image, with its position as a 0..1 share of
// the shown image's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
