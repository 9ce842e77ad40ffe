/*
 * Shows one browse record per row: an avatar, a nickname with a gender icon, and a time. The time
 * is shortened to just the clock time for today's entries. The base adapter inflates the
 * browse-record layout and calls setData for each position. The time display relies on
 * DateUtil.isToday and on fixed character offsets in the timestamp text.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

import app.bean.UserCard;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import app.core.system.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BrowseListAdapter extends BaseRecyclerViewAdapter<UserCard, BrowseListAdapter.BrowseItemHolder> {
    public BrowseListAdapter(Context context) {
        super(context);
    }

    private boolean isToday(Date time) {
        if (time == null) {
            return false;
        }
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.setTime(time);
        if (current.equals(today)){
            return true;
        }else{
            return false;
        }
    }

    private Date parseDate(String timeStr, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date time = null;
        try {
            time = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    @Override
    public BrowseItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BrowseItemHolder(inflateItemView(R.layout.item_browse_recording_layout, parent));
    }

    @Override
    public void setData(BrowseItemHolder holder, int position, UserCard data) {
        holder.fiAvatar.setImageURI(data.getBigAvatar());
        holder.tvNickname.setText(data.getNickname());
        // Only a gender value of 1 gets the female icon; any other value, including 0, gets the
        // male icon.
        if (data.getGender() == 1) {
            holder.tvNickname.setDrawableRight(getContext().getResources().getDrawable(R.drawable.ic_gender_female));
        } else {
            holder.tvNickname.setDrawableRight(getContext().getResources().getDrawable(R.drawable.ic_gender_male));
        }

        // The timestamp string must be at least 16 characters long or substring throws. With a
        // layout like yyyy-MM-dd HH:mm:ss, indices 11 to 16 give HH:mm and indices 5 to 16 give
        // MM-dd HH:mm.
        if (DateUtil.isToday(data.getTimeStamp())) {
            // Today's rows show a fixed prefix followed by only the hour and minute.
            holder.tvTime.setText(String.format("今天%s", data.getTimeStamp().substring(11, 16)));
        } else {
            holder.tvTime.setText(data.getTimeStamp().substring(5, 16));
        }
    }
    /**
     * An inner class, so each holder keeps its adapter reference; the constructor binds the three
     * views before setData uses them.
     */
    public class BrowseItemHolder extends BaseRecyclerViewHolder{
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;
        @BindView(R.id.tv_nickname)
        public CustomDrawableTextView tvNickname;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public BrowseItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
