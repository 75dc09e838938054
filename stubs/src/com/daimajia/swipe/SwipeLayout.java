// Stand-in for AndroidSwipeLayout SwipeLayout: child 0 is the bottom (actions) view, laid at the right
// edge; the last child is the surface, which open (or a swipe left) slides left by the bottom's width.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private final int slop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean opened;
    private float x0, y0;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        place();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Jumps straight to the open place here, while the real open() animates the slide by default.
     */
    public void open() {
        if (opened) return;
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) l.onStartOpen(this);
        opened = true;
        place();
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) l.onOpen(this);
    }

    public void close() {
        if (!opened) return;
        opened = false;
        place();
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) l.onClose(this);
    }

    private void place() {
        if (getChildCount() < 2) return;
        View bottom = getChildAt(0);
        int w = bottom.getWidth();
        getChildAt(getChildCount() - 1).setTranslationX(opened ? -w : 0);
        bottom.setTranslationX(showMode == ShowMode.PullOut && !opened ? w : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View b = getChildAt(0);
        b.layout(getWidth() - b.getMeasuredWidth(), b.getTop(), getWidth(), b.getBottom());
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x0 = e.getX();
            y0 = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - x0);
            if (dx > slop && dx > Math.abs(e.getY() - y0)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Only the down and up points are compared here, and the row then jumps open or closed; the
     * real SwipeLayout drags the surface along with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) {
            x0 = e.getX();
            y0 = e.getY();
        } else if (a == MotionEvent.ACTION_UP) {
            float dx = e.getX() - x0;
            if (dx < -slop) open();
            else if (dx > slop) close();
        }
        return true;
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }
}
