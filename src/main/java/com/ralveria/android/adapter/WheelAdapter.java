/*
 * Text adapter for the spinner wheel. Each item is inflated from item_spinner_wheel with the
 * string shown in text_wheel_item, and getItemString returns the raw string at an index for
 * reading the selection.
 */
package com.ralveria.android.adapter;

import android.content.Context;

import com.ralveria.android.R;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel adapter over a list of strings, shown in item_spinner_wheel.
 */
public class WheelAdapter extends AbstractWheelTextAdapter {
    private final List<String> items;

    public WheelAdapter(Context context, List<String> items) {
        // NO_RESOURCE is passed as the text view id here, and the real id is set on the next line.
        super(context, R.layout.item_spinner_wheel, NO_RESOURCE);
        setItemTextResource(R.id.text_wheel_item);
        this.items = items;
    }

    public String getItemString(int index) {
        return items.get(index);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
