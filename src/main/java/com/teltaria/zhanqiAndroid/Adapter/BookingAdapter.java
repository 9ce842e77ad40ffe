/*
 * Lists bookings with title, formatted start time, subscription count, picture and description,
 * plus a state button. The button's label and background level both come from the booking state.
 * Tapping it books (state 0), unbooks (state 1) or opens the live room (state 2) through the
 * BookingManager singleton. The adapter registers itself as the change listener and redraws when a
 * booking changes. shouldUpdated records that a book or unbook request was made.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Booking;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.BookingManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BookingAdapter extends BaseAdapter implements View.OnClickListener, BookingManager.OnBookingChangeListener {
    private Context mContext;
    private List<Booking> mBookingList;
    /**
     * Indexed directly by booking state, so the array needs an entry for every state value a
     * booking can carry.
     */
    private String[] mBookingStates;
    /**
     * Set to true on a book or unbook request; nothing in this class sets it back to false.
     */
    private boolean shouldUpdated;

    public BookingAdapter(Context context, List<Booking> bookingList) {
        super();

        mContext = context;
        // A null list becomes an empty list, so getCount and getItem need no null checks.
        mBookingList = bookingList == null ? new ArrayList<Booking>() : bookingList;
        Resources res = mContext.getResources();
        mBookingStates = res.getStringArray(R.array.booking_state);
    }

    public void setData(List<Booking> bookingList) {
        // Keeps the caller's list reference as is and redraws every row.
        mBookingList = bookingList == null ? new ArrayList<Booking>() : bookingList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBookingList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, and both getView and onClick
        // skip a null booking.
        if (position < 0 || position > mBookingList.size() - 1)
            return null;
        return mBookingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookingViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.booking_item_view, parent, false);
            holder = new BookingViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_booking_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_booking_time);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_booking_count);
            holder.livingView = (TextView) convertView.findViewById(R.id.tv_booking_living);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_booking_state);
            // The adapter handles state button taps itself and finds the row through the position
            // tag set on each bind.
            holder.stateView.setOnClickListener(this);
            holder.imageView = (FrescoImage) convertView.findViewById(R.id.iv_booking_image);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_booking_description);
            convertView.setTag(holder);
        } else {
            holder = (BookingViewHolder) convertView.getTag();
        }
        Booking booking = (Booking) getItem(position);
        if (booking != null) {
            holder.titleView.setText(booking.getTitle());
            // BookingManager picks a date pattern suited to this start time, and that same time is
            // then formatted with it.
            SimpleDateFormat format = BookingManager.getInstance().formatBookingTime(booking.getStartTime());
            holder.timeView.setText(format.format(booking.getStartTime()));
            holder.countView.setText(String.format(mContext.getString(R.string.booking_count), booking.getSubscription()));
            holder.livingView.setVisibility(booking.getState() == 2 ? View.VISIBLE : View.GONE);
            // The background level equals the state, so a level-list drawable can show a different
            // look for each state.
            holder.stateView.getBackground().setLevel(booking.getState());
            holder.stateView.setText(mBookingStates[booking.getState()]);
            // The tag is refreshed on every bind; otherwise a recycled row would report the
            // position it was first bound to.
            holder.stateView.setTag(position);
            holder.imageView.setImageURI(booking.getPic());
            holder.descView.setText(booking.getDesc());
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_booking_state) {
            Booking booking = (Booking) getItem((Integer) v.getTag());
            if (booking != null) {
                switch (booking.getState()) {
                    case 0:
                        // The cast requires the adapter to be created with an Activity context
                        // before booking or unbooking can run.
                        BookingManager.getInstance().book((Activity) mContext, booking, this);
                        shouldUpdated = true;
                        break;
                    case 1:
                        BookingManager.getInstance().unbook((Activity) mContext, booking, this);
                        shouldUpdated = true;
                        break;
                    case 2:
                        BookingManager.getInstance().openLiveRoom(mContext, booking);
                        break;
                }
            }
        }
    }

    @Override
    public void onBooked() {
        // Book and unbook results redraw the whole list so the state labels and backgrounds
        // reflect the new state.
        notifyDataSetChanged();
    }

    @Override
    public void onUnbooked() {
        notifyDataSetChanged();
    }

    public boolean shouldUpdated() {
        return shouldUpdated;
    }

    private static class BookingViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView countView;
        private TextView livingView;
        private TextView stateView;
        private FrescoImage imageView;
        private TextView descView;
    }
}
