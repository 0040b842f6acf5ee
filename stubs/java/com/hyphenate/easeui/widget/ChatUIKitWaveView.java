// Stand-in for the chat UI kit (com.hyphenate.easeui): the wave drawn while a voice message is recorded;
// it follows an animator's value. Own code.
package com.hyphenate.easeui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ChatUIKitWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float level;

    public ChatUIKitWaveView(Context context) {
        this(context, null);
    }

    public ChatUIKitWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (animator == null) {
            animator = a(this);
            animator.addUpdateListener(animation -> b(this, animation));
        }
        animator.start();
    }

    public void stop() {
        if (animator != null) animator.cancel();
        level = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        float half = mid * level;
        canvas.drawRect(0, mid - half, getWidth(), mid + half, paint);
    }

    /** Initialiser of the animator: a pulse between 0.2 and 1, repeated. */
    public static ValueAnimator a(ChatUIKitWaveView view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.2f, 1f);
        animator.setDuration(600L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /** Animator update: takes the new level and redraws. */
    public static void b(ChatUIKitWaveView view, ValueAnimator animation) {
        view.level = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
