/*
 * Provides a freehand drawing surface for the scratchpad. A touch-down starts a new Stroke with
 * its own copy of the template paint. Moves extend that stroke with quadratic segments, and up or
 * cancel commits it to paths. onDraw redraws every committed stroke and then the stroke in
 * progress.
 */
package com.renvenia.tac.ui.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import unnamed.Stroke;

public final class ExamScratchpadDrawingView extends View {

    /**
     * Template paint; each stroke copies it, so later changes here affect only new strokes.
     */
    public final Paint paint;
    public Stroke currentPath;
    public final ArrayList<Stroke> paths = new ArrayList<>();
    /**
     * The last point added to the current stroke, used as the control point of the next curve.
     */
    public float lastX;
    public float lastY;

    public ExamScratchpadDrawingView(@NonNull Context context) {
        this(context, null);
    }

    public ExamScratchpadDrawingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#1D2129"));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(4f);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        paint = p;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke path : paths) {
            canvas.drawPath(path.path, path.paint);
        }
        Stroke current = currentPath;
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                ViewParent parent = getParent();
                // Stops parents such as scrolling containers from taking the gesture while
                // drawing; this is released on up or cancel.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                currentPath = new Stroke(path, new Paint(paint));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                Stroke currentPath = this.currentPath;
                // A move with no stroke started returns false.
                if (currentPath == null) return false;
                float dx = Math.abs(event.getX() - lastX);
                float dy = Math.abs(event.getY() - lastY);
                // Moves under 2px on both axes are skipped and the last point stays put, so small
                // moves add up until one axis reaches 2px.
                if (dx >= 2f || dy >= 2f) {
                    // The previous point is the control point and the midpoint is the end point;
                    // going from (10,10) to (20,30) ends the segment at (15,20), which smooths the
                    // joins.
                    currentPath.path.quadTo(lastX, lastY, (event.getX() + lastX) / 2f, (event.getY() + lastY) / 2f);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            }
            // Cancel commits the stroke in progress just as up does.
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Stroke currentPath = this.currentPath;
                if (currentPath != null) {
                    paths.add(currentPath);
                }
                this.currentPath = null;
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            }
            default -> {
                return super.onTouchEvent(event);
            }
        }
    }
}
