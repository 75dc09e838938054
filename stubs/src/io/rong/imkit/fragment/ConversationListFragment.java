// Stand-in for RongCloud ConversationListFragment: a header container (id R.id.header) above an
// empty conversation list.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Builds only a header container above an empty ListView and ignores setUri, unlike RongCloud's
 * fragment, which lists conversations.
 */
public class ConversationListFragment extends Fragment {
    public void setUri(Uri uri) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(c);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setId(com.ralveria.android.R.id.header);
        root.addView(header, -1, -2);
        root.addView(new ListView(c), new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }
}
