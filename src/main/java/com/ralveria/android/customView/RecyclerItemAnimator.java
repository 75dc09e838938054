package com.ralveria.android.customView;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator for the PK lists: the default fades and moves, at a slower pace.
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {

    public RecyclerItemAnimator() {
        setAddDuration(300);
        setRemoveDuration(300);
    }
}
