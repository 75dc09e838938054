/*
 * Turns touches on a RecyclerView into row taps and long presses. Every intercepted event is fed
 * to a GestureDetector; onSingleTapUp returning true makes onTouchEvent report true on a tap's up
 * event, and the row under that event gets onItemClick. Long presses come through the detector's
 * onLongPress callback instead, which finds the row under the press itself. Both report the
 * adapter position and skip touches that land on no row or on a row without a position.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on a RecyclerView's rows with the row's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector detector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes detector.onTouchEvent report a tap on the up
                // event.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A press between rows, or on a row that has no adapter position, such as one
                // being removed, gives NO_POSITION and reports nothing.
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The row is taken from this same event, so a tap reports the row under the finger when it
        // is lifted.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (detector.onTouchEvent(e) && child != null) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Returning false never claims the gesture, so scrolling and the rows' own touch handling
        // keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
