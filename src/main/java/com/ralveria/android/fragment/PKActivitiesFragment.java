/*
 * Shows three list pages in a tabbed pager inside this fragment. initViews creates the three page
 * fragments once and hands them to a FragmentStatePagerAdapter on the child fragment manager. It
 * then binds the TabLayout to the pager, so each tab title comes from getPageTitle. Each page is a
 * static BaseFragment that puts a PKAdapter into a RecyclerView. PKAdapter inflates its rows
 * through the static inflater stored here, so the pages rely on this fragment's initViews having
 * run first.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PKActivitiesFragment extends BaseFragment {
    private BaseFragment pkCurrentFragment;
    private BaseFragment pkHistoryFragment;
    private BaseFragment myCreateFragment;
    ViewPager viewPager;
    TabLayout tabLayout;
    private static LayoutInflater inflater;

    /**
     * Attaches an empty arguments Bundle so getArguments() is non-null; this class reads nothing
     * from it.
     */
    public static PKActivitiesFragment newInstance() {
        PKActivitiesFragment fragment = new PKActivitiesFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_pkactivities;
    }

    @Override
    protected void initViews(View view) {
        // Kept for PKAdapter, which inflates every row with it. PKAdapter therefore works only
        // after initViews has run. Static, as the pages are static classes that the framework
        // can build again on a restore.
        inflater = getActivity().getLayoutInflater();
        // New page instances are made on every initViews call, and getItem returns these same
        // objects, so each pager position maps to one fixed fragment.
        pkCurrentFragment = new PKCurrentFragment();
        pkHistoryFragment = new PKHistoryFragment();
        myCreateFragment = new MyCreateFragment();
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The child fragment manager is used because the pages are nested in this fragment. The
        // assignment inside the call sets the adapter field before it is used below.
        viewPager.setAdapter(adapter = new MyAdapter(getChildFragmentManager()));
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // setupWithViewPager builds one tab per adapter page and takes each tab's text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {

    }

    MyAdapter adapter;

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and save their state, calling getItem
     * again when a page must be created.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Index 0 gives the current page and 1 the history page. Any other index gives the
            // my-create page; with getCount at 3 that is only index 2.
            return i == 0 ? pkCurrentFragment : i == 1 ? pkHistoryFragment : myCreateFragment;
        }

        @Override
        public int getCount() {
            // Must stay in step with getItem and getPageTitle, which both treat every index above
            // 1 as the third page.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same index order as getItem, so tab text and page content match.
            return (position == 0 ? "当前参与" : position == 1 ? "历史记录" : "我发布的");
        }
    }

    /**
     * The three page classes share the same layout and setup and differ only in name. They are
     * public static so the framework can recreate them by class.
     */
    public static class MyCreateFragment extends BaseFragment {

        private RecyclerView recyclerView;

        @Override
        protected void setFragmentId() {
            fragmentId = R.layout.fragment_sign_up_member_level;
        }

        @Override
        protected void initViews(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
            // skip some relayout passes.
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new PKAdapter());

        }

        @Override
        public void onClick(View v) {

        }
    }

    public static class PKHistoryFragment extends BaseFragment {

        private RecyclerView recyclerView;

        @Override
        protected void setFragmentId() {
            fragmentId = R.layout.fragment_sign_up_member_level;
        }

        @Override
        protected void initViews(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new PKAdapter());

        }

        @Override
        public void onClick(View v) {

        }
    }

    public static class PKCurrentFragment extends BaseFragment {
        private RecyclerView recyclerView;

        @Override
        protected void setFragmentId() {
            fragmentId = R.layout.fragment_sign_up_member_level;
        }

        @Override
        protected void initViews(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new PKAdapter());

        }

        @Override
        public void onClick(View v) {

        }
    }

    private static class PKAdapter extends RecyclerView.Adapter<ViewHolder>{
        private int adapterState;
        public PKAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params without adding it; the RecyclerView attaches it itself.
            View view = inflater.inflate(R.layout.layout_clubactivities_info, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            View view1 = inflater.inflate(R.layout.item_find_huo_dong, null);
            SimpleDraweeView cover = (SimpleDraweeView) view1.findViewById(R.id.item_drawee_user);
            FrescoData.fillDraweeView(cover, position);
            holder.container.addView(view1);
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }
    /**
     * Caches the row's LinearLayout with id container, into which bound content is appended.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        public ViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
        }
    }

}
