// Stand-in for android-spinnerwheel AbstractWheelTextAdapter: item views from a layout (or a plain
// TextView), their text from getItemText.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    public static final int NO_RESOURCE = 0;
    private final Context context;
    private final int itemResourceId;
    private int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) return null;
        // With NO_RESOURCE a plain TextView is made here, while the library returns no view for
        // NO_RESOURCE and uses TEXT_VIEW_ITEM_RESOURCE (-1) to ask for a TextView.
        View v = convertView != null ? convertView : itemResourceId == NO_RESOURCE ? new TextView(context)
                : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        View t = itemTextResourceId == NO_RESOURCE ? v : v.findViewById(itemTextResourceId);
        if (t instanceof TextView) ((TextView) t).setText(getItemText(index));
        return v;
    }
}
