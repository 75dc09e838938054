/*
 * Lets the user pick one of 44 numbered schemes behind an on/off switch, and open the details of
 * the picked scheme. The switch calls setCheckedView, which relabels the switch and shows or hides
 * the list and its divider line. MyAdapter keeps the one selected position in selectItem. A tap on
 * an unselected row moves the selection there, and a tap on the row already selected starts
 * RM_HonourDescActivity with that position under the whichHonour key.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerItemClickListener;

/**
 * 积分荣誉
 */
public class RM_HonourActivity extends BaseActivity {
    SwitchCompat switchCompat;
    RecyclerView recyclerView;
    LinearLayoutManager llm;
    MyAdapter adapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_honour);
    }

    @Override
    protected void initViews() {
        switchCompat = (SwitchCompat) findViewById(R.id.switch_compat);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckedView(isChecked);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // llm is kept so onSelectItem can turn an adapter position into a child view index.
        recyclerView.setLayoutManager(llm = new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.onSelectItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Applies the switch's starting state once, because the listener only fires on later
        // changes.
        setCheckedView(switchCompat.isChecked());
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton radioButton;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.radio_button);
            textView = (TextView) itemView.findViewById(R.id.text_honour_index);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Position of the one row whose radio button is shown checked; the first row is selected
         * at start.
         */
        private int selectItem = 0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rm_honour, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows are labelled from 1, so position 0 reads 方案1 and position 43 reads 方案44.
            holder.textView.setText("方案" + (position + 1));

            // Both branches set the radio button because a recycled holder keeps the checked state
            // of the row it last showed.
            if (position == selectItem) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed row count; no data list backs these rows.
            return 44;
        }

        private void onSelectItem(int position) {
            // getChildAt takes an index among the views on screen, so the first visible position
            // is subtracted from the adapter position: position 12 with row 10 at the top gives
            // child 2.
            AppCompatRadioButton rb = (AppCompatRadioButton) recyclerView.getChildAt(position - llm.findFirstVisibleItemPosition()).findViewById(R.id.radio_button);
            if (rb.isChecked()) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("whichHonour", position);
                go(RM_HonourDescActivity.class, mBundle);
            } else {
                // Records the new selection and rebinds every row so the old one unchecks; rb is
                // checked at once so the tapped row shows the change before the rebind.
                selectItem = position;
                notifyDataSetChanged();
                rb.setChecked(true);
            }
        }
    }

    /**
     * INVISIBLE hides the list and divider but keeps their space in the layout, unlike GONE.
     */
    private void setCheckedView(boolean isChecked) {
        if (isChecked) {
            switchCompat.setText("开启");
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.cut_line_0).setVisibility(View.VISIBLE);
        } else {
            switchCompat.setText("关闭");
            recyclerView.setVisibility(View.INVISIBLE);
            findViewById(R.id.cut_line_0).setVisibility(View.INVISIBLE);
        }
    }
}
