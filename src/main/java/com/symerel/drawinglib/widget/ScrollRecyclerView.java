/*
 * A RecyclerView that takes over a touch gesture once the finger has moved farther sideways than
 * up or down from where it went down. At that point it also asks its parents not to intercept the
 * rest of the gesture.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {
    public ScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float downX,downY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean result = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a press at (100, 100) and a move to (130, 110) gives 30 > 10, so the
                // list intercepts. A mostly vertical move keeps RecyclerView's own decision.
                if (Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                    requestDisallowInterceptTouchEvent(true);
                    result = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift is never intercepted, so a child that got the gesture also receives its
                // end.
                result = false;
                break;
        }
        return result;
    }
}
