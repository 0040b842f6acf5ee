/*
 * Typewriter-style text view. animateText stores the full text, resets charIndex to 0, sets delay
 * to 200, clears the displayed text and posts typeRunnable on a handler bound to the main looper.
 * Progress state lives in the public fields, and typeRunnable is constructed with this view.
 */
package com.renvenia.base_library.widget.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import unnamed.LogTags;
import unnamed.Logger3;
import unnamed.UpdateRunnable;

public final class TypeWriterTextView extends AppCompatTextView {

    public CharSequence text = "";
    public int charIndex;
    public short delay = 100;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final UpdateRunnable typeRunnable = new UpdateRunnable(this, (byte) 17);

    public TypeWriterTextView(Context context) {
        this(context, null);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void animateText(TypeWriterTextView typeWriterTextView, String text) {
        ArrayList tags = LogTags.TAGS;
        Logger3.i("TypeWriterTextView", "animateText: " + text + ", delay: 200, loop: false");
        typeWriterTextView.text = text;
        typeWriterTextView.charIndex = 0;
        typeWriterTextView.delay = 200;
        typeWriterTextView.setText("");
        // Pending posts are removed first, so a restarted animation does not leave an earlier
        // queued run of the same runnable next to the new one.
        typeWriterTextView.handler.removeCallbacks(typeWriterTextView.typeRunnable);
        typeWriterTextView.handler.post(typeWriterTextView.typeRunnable);
    }
}
