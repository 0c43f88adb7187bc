/*
 * An autocomplete field with the platform's clear icon as its end drawable. A finger lifted over
 * that icon goes to a listener instead of the normal text handling.
 */
package com.raldano.hdmaxplayer.widgets1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * A search box with a clear icon at its end; a tap on the icon calls the OnClearListener.
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener onClearListener;

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slots are left, top, right and bottom, so the icon goes in the right slot, which
        // onTouchEvent reads back.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_close_clear_cancel, 0);
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. It is null if the drawables were later replaced without
        // one.
        Drawable clearIcon = getCompoundDrawables()[2];
        // The tap zone is the icon's width in from the right padding edge. With width 600, padding
        // 16 and a 48-pixel icon, that is x >= 536. Only the release is checked, so presses and
        // moves still reach the superclass, and with no listener set every tap falls through.
        if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null && onClearListener != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            onClearListener.onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
