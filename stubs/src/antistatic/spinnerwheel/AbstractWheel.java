// Stand-in for android-spinnerwheel AbstractWheel: shows the current item; a tap above or below
// the middle steps back or forward; changing the item tells the changing listeners; a new adapter
// keeps the current item within its items.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends FrameLayout {
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private AbstractWheelTextAdapter adapter;
    private int current;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) current = Math.max(0, Math.min(current, adapter.getItemsCount() - 1));
        show();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        // This stub has no cyclic mode, so an index outside the items is always ignored, whereas
        // the library's cyclic wheel wraps it round.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == current) return;
        int old = current;
        current = index;
        show();
        for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(listeners)) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private void show() {
        removeAllViews();
        View v = adapter == null ? null : adapter.getItem(current, null, this);
        if (v != null) addView(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap steps exactly one item here, where the library's wheel scrolls and flings with the
        // drag.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) setCurrentItem(current + (event.getY() < getHeight() / 2f ? -1 : 1));
        return true;
    }
}
