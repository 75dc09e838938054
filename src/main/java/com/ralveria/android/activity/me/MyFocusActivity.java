/*
 * Shows two switchable lists in one container, one built by ClubAdapter and one by
 * GymnasiumAdapter. initViews stores the activity's LayoutInflater in a static field, wires the
 * tab view to showPage and creates both MyFocusFragment instances once, tagging them so they can
 * be found again. Each fragment reads its integer argument to pick one of the two adapters. The
 * static adapters inflate their rows through that shared static inflater, so they depend on
 * initViews having run first.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.facebook.drawee.view.SimpleDraweeView;

/**我的关注**/
public class MyFocusActivity extends BaseActivity {

    private MyTabView tabView;
    /**
     * Static so that the static adapter classes can reach it; it is set in initViews and read in
     * both adapters' onCreateViewHolder.
     */
    private static LayoutInflater inflater;

    private Toolbar toolbar;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_focus);
    }

    @Override
    protected void initViews() {
        inflater = getLayoutInflater();

        tabView = (MyTabView)findViewById(R.id.tab_view);
        tabView.setCallback(new MyTabView.Callback() {
            @Override
            public void onSelect(int position) {
                showPage(position);
            }
        });
        // After a recreation the FragmentManager restores the fragments tagged club and gymnasium,
        // so they are looked up first instead of being added twice; new fragments with arguments 0
        // and 1 are added only when club is not found.
        fmFocusClub = (BaseFragment) getSupportFragmentManager().findFragmentByTag("club");
        fmFocusGymnasium = (BaseFragment) getSupportFragmentManager().findFragmentByTag("gymnasium");
        if (fmFocusClub == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,fmFocusClub = MyFocusFragment.newInstance(0), "club")
                    .add(R.id.container,fmFocusGymnasium = MyFocusFragment.newInstance(1), "gymnasium")
                    .commit();
        }
        // showPage uses both fragment fields, so they must already be non-null from the lookup or
        // the add above.
        showPage(0);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setTitle(R.string.me_focus);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Set in initViews, either from the tag lookup or by the assignments inside the add
     * transaction, and read by showPage.
     */
    BaseFragment fmFocusClub,fmFocusGymnasium;

    /**
     * Index 0 hides fmFocusClub and shows fmFocusGymnasium with the push-right animations; any
     * other index hides fmFocusGymnasium and shows fmFocusClub with the push-left ones. Both
     * fragments stay added, so only their visibility changes.
     */
    private void showPage(int index) {
        if (index==0) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.push_right_in,R.anim.push_right_out)
                    .hide(fmFocusClub)
                    .show(fmFocusGymnasium).commit();
        }else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.push_left_in,R.anim.push_left_out)
                    .hide(fmFocusGymnasium)
                    .show(fmFocusClub).commit();
        }
    }

    /**
     * Bundle key under which newInstance stores the list type and MyFocusFragment.initViews reads
     * it back.
     */
    private static String FOCUSFRAGMENT_STATE = "focus_fragment_state";

    public static class MyFocusFragment extends BaseFragment {

        /**
         * Arguments set through setArguments are kept when the fragment is recreated, so the list
         * type is stored in the Bundle rather than in a field.
         */
        public static MyFocusFragment newInstance(int state){
            MyFocusFragment focusFragment = new MyFocusFragment();
            Bundle args = new Bundle();
            args.putInt(FOCUSFRAGMENT_STATE,state);
            focusFragment.setArguments(args);
            return focusFragment;
        }
        @Override
        protected void setFragmentId() {
            fragmentId = R.layout.fragment_focus;
        }

        @Override
        protected void initViews(View view) {
            // 0 selects ClubAdapter and 1 selects GymnasiumAdapter; any other value leaves the
            // RecyclerView without an adapter.
            int argument = getArguments().getInt(FOCUSFRAGMENT_STATE);
            RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (argument == 0){
                recyclerView.setAdapter(new ClubAdapter());
            }else if (argument == 1){
                recyclerView.setAdapter(new GymnasiumAdapter());
            }
        }

        @Override
        public void onClick(View v) {

        }
    }


    static class ClubViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView draweeView;

        public ClubViewHolder(View itemView) {
            super(itemView);
           draweeView = (SimpleDraweeView)itemView.findViewById(R.id.item_drawee_club);
        }
    }

    /**
     * Always reports ten rows; each bound row passes its own position to FrescoData.fillDraweeView
     * for the item_drawee_club image, so row 3 is filled with index 3.
     */
    static class ClubAdapter extends RecyclerView.Adapter<ClubViewHolder>{

        @Override
        public ClubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(R.layout.item_find_qiu_hui_sub, parent, false);
            return new ClubViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ClubViewHolder holder, int position) {
            FrescoData.fillDraweeView(holder.draweeView,position);
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }

    static class GymnasiumViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView draweeView;
        public GymnasiumViewHolder(View itemView) {
            super(itemView);
            draweeView = (SimpleDraweeView)itemView.findViewById(R.id.item_drawee_user);
        }
    }

    /**
     * Same fixed ten rows as ClubAdapter, but inflates item_find_qiu_guan and fills the
     * item_drawee_user image with the row position.
     */
    static class GymnasiumAdapter extends RecyclerView.Adapter<GymnasiumViewHolder>{

        @Override
        public GymnasiumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(R.layout.item_find_qiu_guan, parent, false);
            return new GymnasiumViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(GymnasiumViewHolder holder, int position) {
            FrescoData.fillDraweeView(holder.draweeView,position);
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }

}
