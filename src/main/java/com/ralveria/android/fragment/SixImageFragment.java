/*
 * Shows between zero and six square image views, with the number taken from the fragment
 * arguments. initViews sizes each cell from the screen width, finds drawee_image0 to drawee_image5
 * by resource name, and calls set(). set() maps the count to the indices to display, and set2
 * shows those indices and hides every other view, loading each shown view through FrescoData.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.util.DisplayUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 动态里的 6图
 * Use the {@link SixImageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SixImageFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read in initViews.
     */
    private static String KEY_IMAGE_COUNT="image_count";
    private TableRow.LayoutParams params;
    private int count=0;
    /**
     * Slot i holds the view whose id name is "drawee_image" + i.
     */
    private SimpleDraweeView[] draweeViews=new SimpleDraweeView[6];


    public static SixImageFragment newInstance(int count) {
        SixImageFragment fragment = new SixImageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_IMAGE_COUNT,count);
        fragment.setArguments(args);
        return fragment;
    }

    public SixImageFragment() {
        // Required empty public constructor
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_six_image;
    }

    @Override
    protected void initViews(View view) {
        count = getArguments() != null ? getArguments().getInt(KEY_IMAGE_COUNT) : 0;
        // Three cells share the screen width after 40dp is taken off. For example, with a width of
        // 1080 px and a 40dp conversion of 120 px, each cell is (1080 - 120) / 3 = 320 px square.
        int w= (CouheApplication.scrW- DisplayUtil.dp2Px(CouheApplication.context,40.0F))/3;
        params=new TableRow.LayoutParams(w,w);
        for(int i=0;i<6;i++) {
           // The ids are resolved by name in the package "com.ralveria.android", so a layout
           // missing one of these names would leave a null slot.
           draweeViews[i]= (SimpleDraweeView) view.findViewById(
                            view.getContext().getResources().getIdentifier("drawee_image"+i,"id","com.ralveria.android"));
        }
        set();
    }

    @Override
    public void onClick(View v) {

    }

    private void set(){
        // Count 4 uses indices 0, 1, 3 and 4, skipping 2. Count 0 hides all six. A count outside 0
        // to 6 matches no case, so set2 is never called and the views keep their layout state.
        switch (count){
            case 0:
                set2();
                break;
            case 1:
                set2(0);
                break;
            case 2:
                set2(0,1);
                break;
            case 3:
                set2(0,1,2);
                break;
            case 4:
                set2(0,1,3,4);
                break;
            case 5:
                set2(0,1,2,3,4);
                break;
            case 6:
                set2(0,1,2,3,4,5);
                break;
        }
    }

    /**
     * Each view is first set to GONE, then made visible with the shared square params only if its
     * index appears in indexs. Views left out therefore stay hidden.
     */
    private void set2(int... indexs){
        for(int i=0;i<draweeViews.length;i++){
            SimpleDraweeView view=draweeViews[i];
            view.setVisibility(View.GONE);
            for(int index=0;index<indexs.length;index++){
                if(i==indexs[index]){
                    view.setLayoutParams(params);
                    view.setVisibility(View.VISIBLE);
                    FrescoData.fillDraweeView(view,"");
                    break;
                }
            }
        }
    }

}
