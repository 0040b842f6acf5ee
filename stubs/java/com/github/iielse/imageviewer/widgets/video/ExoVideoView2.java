// Stand-in for the image viewer library (com.github.iielse.imageviewer), not served on Maven
// Central: own code written from the app's calls. The viewer's video page, played by the
// platform VideoView; a tap toggles play / pause, a long press reaches the listener m.
package com.github.iielse.imageviewer.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.VideoView;

public class ExoVideoView2 extends VideoView {
    /** Long-press listener. */
    public OnLongClickListener m;
    private final GestureDetector gestures;

    public ExoVideoView2(Context context) {
        this(context, null);
    }

    public ExoVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (m != null) {
                    m.onLongClick(ExoVideoView2.this);
                }
            }
        });
    }

    /** Loads the video and starts it once prepared. */
    public void prepare(String url) {
        setVideoURI(Uri.parse(url));
        setOnPreparedListener(player -> start());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        m = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestures.onTouchEvent(ev);
    }
}
