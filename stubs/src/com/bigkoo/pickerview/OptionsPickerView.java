// Stand-in for Android-PickerView 2.0 OptionsPickerView: a single-choice dialog, one row per first
// option with the second list's entry at the same position beside it; a tap picks and closes.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    private final Context context;
    private ArrayList<T> options1, options2;
    private int selected;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1, ArrayList<T> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /**
     * Ignored in this stub, unlike Android-PickerView, where it makes the option wheels wrap
     * around.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] rows = new String[options1.size()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = options1.get(i) + (i < options2.size() ? "  " + options2.get(i) : "");
        new AlertDialog.Builder(context).setSingleChoiceItems(rows, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selected = which;
                if (listener != null) listener.onOptionsSelect(which, which < options2.size() ? which : 0, 0);
            }
        }).show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
