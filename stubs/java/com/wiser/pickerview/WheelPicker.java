// Stand-in for the wheel picker library (com.wiser.pickerview), not served on Maven Central: own
// code written from the app's calls. A vertical wheel of items: drag or fling to turn it, it
// snaps to the nearest item, the middle row is the selection (own colour, optional tick sound)
// and listeners hear each new selection. Subclasses fill the items.
package com.wiser.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker<T> extends View {
    /** Hears the item that ends up in the middle row. */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    protected final List<T> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private float lastY;
    /** Scroll position in pixels; item i is centred at offset i * itemHeight. */
    private float offset;
    private int selected;
    private int visibleCount = 5;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float textSize;
    private boolean cyclic;
    private boolean soundEffect;
    private SoundPool soundPool;
    private int soundId;
    private OnWheelChangeListener<T> listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textSize = 20f * getResources().getDisplayMetrics().scaledDensity;
    }

    public float itemHeight() {
        return textSize * 2.2f;
    }

    public void setItemData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selected = Math.max(0, Math.min(selected, items.size() - 1));
        offset = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<T> getItemData() {
        return items;
    }

    public T getSelectedItemData() {
        return items.isEmpty() ? null : items.get(selected);
    }

    public int getCurrentPosition() {
        return selected;
    }

    /** Moves to the position at once, without telling the listener. */
    public void setCurrentPosition(int position) {
        if (items.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        selected = Math.max(0, Math.min(position, items.size() - 1));
        offset = selected * itemHeight();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        setCurrentPosition(position);
    }

    public void setSelectedPosition(int position) {
        setCurrentPosition(position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setTextSize(float px) {
        textSize = px;
        requestLayout();
    }

    public void setVisibleItemCount(int count) {
        visibleCount = Math.max(3, count | 1);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSoundEffect(boolean enabled) {
        soundEffect = enabled;
    }

    /** Tick played on every item the wheel passes, when the sound effect is on. */
    public void setSoundEffectResource(int rawRes) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
        }
        soundId = soundPool.load(getContext(), rawRes, 1);
    }

    /** Text shown for an item; subclasses may format it. */
    protected String format(T item) {
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = paint.measureText("0000");
        for (T item : items) {
            widest = Math.max(widest, paint.measureText(format(item)));
        }
        int w = (int) (widest + getPaddingLeft() + getPaddingRight() + textSize);
        int h = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int first = (int) Math.floor(offset / ih) - visibleCount / 2 - 1;
        int last = first + visibleCount + 2;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = first; i <= last; i++) {
            int index = cyclic ? Math.floorMod(i, items.size()) : i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * ih - offset;
            float distance = Math.abs(y - centerY) / (ih * (visibleCount / 2f + 0.5f));
            if (distance > 1f) {
                continue;
            }
            boolean isSelected = Math.abs(y - centerY) < ih / 2f;
            paint.setTextSize(textSize * (1f - 0.25f * distance));
            paint.setColor(isSelected ? selectedColor : normalColor);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(format(items.get(index)), centerX, y - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(offset + lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                int vy = (int) -velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                int ih = (int) itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (items.size() - 1) * ih;
                scroller.fling(0, (int) offset, 0, vy, 0, 0, min, max);
                // Land exactly on an item.
                int end = Math.round(scroller.getFinalY() / itemHeight()) * ih;
                scroller.setFinalY(Math.max(min, Math.min(max, end)));
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (!items.isEmpty() && Math.abs(offset - Math.round(offset / itemHeight()) * itemHeight()) > 0.5f) {
            scroller.startScroll(0, (int) offset, 0, (int) (Math.round(offset / itemHeight()) * itemHeight() - offset), 150);
            postInvalidateOnAnimation();
        }
    }

    private void scrollTo(float newOffset) {
        float max = (items.size() - 1) * itemHeight();
        offset = cyclic ? newOffset : Math.max(0f, Math.min(max, newOffset));
        int position = Math.round(offset / itemHeight());
        position = cyclic ? Math.floorMod(position, items.size()) : position;
        if (position != selected) {
            selected = position;
            if (soundEffect && soundPool != null && soundId != 0) {
                soundPool.play(soundId, 0.5f, 0.5f, 0, 0, 1f);
            }
            if (listener != null) {
                listener.onWheelSelected(items.get(position), position);
            }
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundId = 0;
        }
    }
}
