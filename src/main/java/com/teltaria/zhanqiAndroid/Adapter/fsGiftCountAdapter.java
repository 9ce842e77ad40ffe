/*
 * Supplies a fixed list of gift counts to a list view, the last entry a non-numeric custom label,
 * drawing the selected entry in blue and the rest in white. setSelectedIndex stores the choice and
 * refreshes the rows, and getSelectedValue returns the chosen entry.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class fsGiftCountAdapter extends BaseAdapter {
    private String[] giftCounts = new String[]{"1", "10", "25", "233", "520", "1314", "自定义"};// 礼物连送的数量
    private int selectedIndex = 0;

    private Context context;

    public fsGiftCountAdapter(Context context){
        this.context = context;
    }

    public String getSelectedValue(){
        // setSelectedIndex does no bounds check, so this guard applies: index 6 returns the custom
        // label, while -1 or 7 returns "1".
        if(selectedIndex < 0 || selectedIndex >= getCount()){
            return "1";// Default value.
        }
        return giftCounts[selectedIndex];
    }

    public void setSelectedIndex(int pos){
        selectedIndex = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return giftCounts.length;
    }

    @Override
    public Object getItem(int position) {
        return giftCounts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry their GiftCountHolder in the tag, so findViewById runs only when a
        // row is first inflated.
        GiftCountHolder holder = null;
        if(convertView == null){
            holder = new GiftCountHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.zqm_fs_gift_count_list_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.zqm_fs_gift_count_list_text);
            convertView.setTag(holder);
        }else{
            holder = (GiftCountHolder) convertView.getTag();
        }

        if(context != null){
            // Both branches set a colour, so a recycled row that was selected before does not stay
            // blue.
            if(selectedIndex == position){
                holder.text.setTextColor(context.getResources().getColor(R.color.base_blue));
            }else{
                holder.text.setTextColor(context.getResources().getColor(R.color.base_white));
            }
        }

        holder.text.setText(giftCounts[position]);

        return convertView;
    }

    public class GiftCountHolder{
        private TextView text;

        /**
         * The enclosing adapter can still call this private constructor, since Java lets an outer
         * class use its inner class's private members.
         */
        private GiftCountHolder() {}
    }
}
