/*
 * Shows one of four tab fragments at a time in a single container. initViews creates the
 * fragments, or reuses those the fragment manager already holds under the tags "tab0" to "tab3",
 * adds any missing ones hidden, and then shows tab 0. showTab hides the current fragment, shows
 * the chosen one and marks only the matching bottom tab view as selected. onClick maps a clicked
 * view id to its index in TABS, so TABS and the fragments array must stay in the same order.
 */
package com.ralveria.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.fragment.FindFragment;
import com.ralveria.android.fragment.IndexFragment;
import com.ralveria.android.fragment.MeFragment;
import com.ralveria.android.fragment.MessageFragment;

/**
 * Hosts the four tabs (首页, 发现, 消息, 我), switched by the bottom tab bar. Each fragment keeps
 * its own toolbar and menu.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index i here pairs with fragments[i] and the tag "tab" + i, so reordering one list means
     * reordering the other.
     */
    private static final int[] TABS = {R.id.tab_index, R.id.tab_find, R.id.tab_message, R.id.tab_me};
    private Fragment[] fragments;
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        fragments = new Fragment[]{new IndexFragment(), new FindFragment(), MessageFragment.newInstance(), new MeFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // A fragment found under this tag was already re-attached by the fragment manager, so
            // it replaces the new one instead of adding a second copy to the container.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) fragments[i] = restored;
            else transaction.add(R.id.main_content, fragments[i], "tab" + i);
            // Every fragment starts hidden; showTab(0) below reveals the first one.
            transaction.hide(fragments[i]);
        }
        transaction.commit();
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call current is -1, so this hide is skipped.
        if (current >= 0) transaction.hide(fragments[current]);
        transaction.show(fragments[index]).commit();
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (v.getId() == TABS[i]) showTab(i);
        }
    }
}
