/*
 * A SeekBar turned on its side by swapping width and height wherever the superclass measures or
 * sizes, and by rotating the canvas before it draws. Touches are mapped from the y coordinate, and
 * each progress change reruns onSizeChanged, so the horizontal layout code places the thumb in the
 * rotated frame.
 */
package com.raldano.hdmaxplayer.widgets1;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and dragged vertically: the bottom is 0 and the top is the maximum.
 */
public class VerticalSeekBar1 extends SeekBar {
    /**
     * Kept here because onTouchEvent reports drags itself instead of through the superclass's
     * touch handling.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        // Also given to the superclass, which reports its own changes to it.
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back. A 40x300 slot is measured
        // as 300x40 and reported as 40x300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass takes the height as its width, so it lays the track out along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    /** The thumb is placed along the height, however the progress is set (a drag or code). */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Passing the current size makes the superclass recompute the thumb and track bounds for
        // the swapped dimensions.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating -90 degrees about the origin moves the drawing above the view. Translating by
        // -height along the rotated x axis brings it back, so the start of the bar lands at the
        // bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Distance from the bottom, clamped to 0..height, so a drag past either end pins
                // to that limit.
                float fromBottom = Math.max(0, Math.min(getHeight(), getHeight() - event.getY()));
                // Scaled to the range. With max 100 and height 400, a touch at y=100 is 300 from
                // the bottom and gives 75.
                int progress = Math.round(getMax() * fromBottom / getHeight());
                setProgress(progress);
                if (listener != null) {
                    // Reported as a user change. The start and stop tracking callbacks are not
                    // called on this path.
                    listener.onProgressChanged(this, progress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
