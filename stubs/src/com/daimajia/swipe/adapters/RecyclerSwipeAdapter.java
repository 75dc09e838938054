// Stand-in for AndroidSwipeLayout RecyclerSwipeAdapter: mItemManger remembers which positions are
// open, restores that on bind, and closes the other rows when one opens (Single mode, the only one).
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final ItemManager mItemManger = new ItemManager();
    private final Set<Integer> openPositions = new HashSet<Integer>();
    private final Map<SwipeLayout, RowListener> rows = new HashMap<SwipeLayout, RowListener>();

    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * Ignored in this stub, which always acts as Single mode; the real adapter also offers
     * Multiple.
     */
    public void setMode(Attributes.Mode mode) {
    }

    public class ItemManager {
        public void bindView(View target, int position) {
            SwipeLayout layout = (SwipeLayout) target.findViewById(getSwipeLayoutResourceId(position));
            RowListener l = rows.get(layout);
            if (l == null) {
                rows.put(layout, l = new RowListener());
                layout.addSwipeListener(l);
            }
            l.position = position;
            if (openPositions.contains(position)) layout.open();
            else layout.close();
        }
    }

    private class RowListener extends SimpleSwipeListener {
        int position;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            for (SwipeLayout s : new ArrayList<SwipeLayout>(rows.keySet())) if (s != layout) s.close();
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }
    }
}
