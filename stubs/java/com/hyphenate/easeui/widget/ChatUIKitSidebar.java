// Stand-in for the chat UI kit (com.hyphenate.easeui): the letter index beside contact lists; touching a
// letter reports it. Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ChatUIKitSidebar extends View {
    public interface OnTouchEventListener {
        void onActionDown(MotionEvent event, String pointer);

        void onActionMove(MotionEvent event, String pointer);

        void onActionUp(MotionEvent event);
    }

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchEventListener listener;

    public ChatUIKitSidebar(Context context) {
        this(context, null);
    }

    public ChatUIKitSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) return;
        float step = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, step * (i + 1) - step / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || letters.length == 0) return super.onTouchEvent(event);
        int index = (int) (event.getY() / Math.max(1, getHeight()) * letters.length);
        String pointer = letters[Math.max(0, Math.min(letters.length - 1, index))];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onActionDown(event, pointer);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onActionMove(event, pointer);
                break;
            default:
                listener.onActionUp(event);
                break;
        }
        return true;
    }
}
