/*
 * Shows a list of ChoseItem entries as toggleable items and keeps the choice in each item's
 * isChose flag. choseItem applies the rules: limit caps how many may be chosen, with 0 meaning no
 * cap, and replace with a limit of 1 makes a tap move the single choice. initData clears every
 * flag and refreshes the list.
 */
package com.ralveria.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.R;
import com.ralveria.android.entity.ChoseItem;

import java.util.ArrayList;

public class ChoseItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChoseItem> data;
    private LayoutInflater inflater;

    private int limit = 0;          //可选择数量
    private boolean replace = false;//是否能够替换选择

    /**
     * The given items have their flags cleared here, so any choice they carried is lost when the
     * adapter is created.
     */
    public ChoseItemAdapter(Context context, ArrayList<ChoseItem> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

        initStaticData();
    }

    //初始化静态数据
    private void initStaticData(){
        for(ChoseItem i : data){
            i.setIsChose(false);
        }
    }

    //恢复静态数据并刷新
    public void initData(){
        initStaticData();
        notifyDataSetChanged();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    /**
     * With limit 2 and two items chosen, tapping a third does nothing, while tapping a chosen one
     * unchooses it. With replace and limit 1, all flags are cleared first, so tapping the chosen
     * item keeps it chosen and tapping another moves the choice.
     */
    public void choseItem(int pos){

        if(replace && limit == 1){
            initStaticData();
        }

        if(limit > 0 && !getItem(pos).isChose() && getChoseItemNum() >= limit){

        }else{
            getItem(pos).setIsChose(getItem(pos).isChose() ? false : true);
            notifyDataSetChanged();
        }
    }

    public int getChoseItemNum(){
        int num = 0;
        for(ChoseItem item : data){
            if(item.isChose()){
                num++;
            }
        }
        return num;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChoseItem getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A recycled row keeps its ViewHolder in the view's tag, so the lookups run only when a
        // row is first inflated.
        if(view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_chose_item, viewGroup, false);
            holder.layout = (LinearLayout)view.findViewById(R.id.layout_chose_item);
            holder.textView = (TextView)view.findViewById(R.id.text_content);

            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        ChoseItem item = getItem(i);
        holder.textView.setText("");
        holder.textView.setText(item.getContent());

        // Both branches set the text color and background, so a reused row never keeps the
        // previous item's look.
        if(item.isChose()){
            //已选择
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.layout.setBackgroundResource(R.drawable.shape_style_05);
        }else{
            //未选择
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_black));
            holder.layout.setBackgroundResource(R.drawable.shape_style_04);
        }
        return view;
    }

    private class ViewHolder{

        LinearLayout layout;
        TextView textView;
    }
}
