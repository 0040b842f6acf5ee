// Stand-in for the image viewer library (com.github.iielse.imageviewer), not served on Maven
// Central: own code written from the app's calls. The viewer's photo page: a zoomable PhotoView.
package com.github.iielse.imageviewer.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoView2 extends PhotoView {
    public PhotoView2(Context context) {
        super(context);
    }

    public PhotoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
