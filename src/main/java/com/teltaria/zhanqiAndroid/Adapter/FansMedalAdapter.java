/*
 * Lists a user's fan medals, one row each. Each row shows a level-based badge background behind
 * the medal title, the user name and an intimacy progress text. Rows are recycled through a holder
 * kept in the view tag.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.FansMedalData;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class FansMedalAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FansMedalData.FansMedal> medals;
    private Context context;

    public FansMedalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the list by reference and does not notify. Call it before the list is shown, since
     * getCount reads its size, and call notifyDataSetChanged after later changes.
     */
    public void setMedals(List<FansMedalData.FansMedal> medals) {
        this.medals = medals;
    }

    @Override
    public int getCount() {
        return medals.size();
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FansMedalViewHolder viewHolder;
        // A new row gets its holder stored as the tag; a recycled row only has its texts and
        // background overwritten below.
        if(convertView == null) {
            viewHolder = new FansMedalViewHolder();
            convertView = inflater.inflate(R.layout.fansmedal_listview, null, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.zq_fansmedal_fanstitle);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.zq_fansmedal_username);
            viewHolder.expView = (TextView) convertView.findViewById(R.id.zq_fansmedal_userexp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FansMedalViewHolder) convertView.getTag();
        }

        // Badge drawables are looked up by name, with the level zero-padded to two digits: level 7
        // gives zq_fans_07, level 12 gives zq_fans_12. getIdentifier returns 0 when no drawable
        // has that name, and a background resource of 0 clears the background.
        final String resPre = "zq_fans_";
        int id;
        if(medals.get(position).level < 10) {
            id = context.getResources().getIdentifier(resPre + "0" + medals.get(position).level, "drawable", "com.teltaria.zhanqiAndroid");
        } else {
            id = context.getResources().getIdentifier(resPre + medals.get(position).level, "drawable", "com.teltaria.zhanqiAndroid");
        }

        viewHolder.titleView.setBackgroundResource(id);
        viewHolder.titleView.setText(medals.get(position).title);
        viewHolder.nameView.setText(medals.get(position).userName);
        // Shows current over maximum intimacy after the fixed prefix; e.g. 30 and 100 give the
        // prefix followed by 30/100.
        viewHolder.expView.setText("亲密度" + medals.get(position).intimacy + "/" + medals.get(position).maxIntimacy);

        return convertView;
    }

    private class FansMedalViewHolder {
        private TextView titleView;
        private TextView nameView;
        private TextView expView;
    }
}
