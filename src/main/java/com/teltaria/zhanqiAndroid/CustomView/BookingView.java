/*
 * Card for one Booking on the home page that shows its title, formatted start time and a state
 * button. It passes itself as the listener to BookingManager's book and unbook calls, and redraws
 * through onBooked and onUnbooked. The booking state picks the button's action, label and
 * background level.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Booking;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.BookingManager;

import java.text.SimpleDateFormat;

public class BookingView extends FrameLayout implements View.OnClickListener, BookingManager.OnBookingChangeListener {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_booking;
    private FrescoImage fsc_bg;
    /**
     * Labels from the booking_state array, indexed by Booking.getState(), so the array needs an
     * entry for every state a booking can report.
     */
    private String[] mBookingStates;

    private Booking mBooking;

    public BookingView(@NonNull Context context, Booking booking) {
        super(context);
        mBookingStates = context.getResources().getStringArray(R.array.booking_state);
        mBooking = booking;
        LayoutInflater.from(context).inflate(R.layout.home_booking_item_view, this, true);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_booking = findViewById(R.id.tv_booking);
        fsc_bg = findViewById(R.id.fsc_bg);

        tv_booking.setOnClickListener(this);

        updateView();

    }

    @Override
    public void onClick(View v) {

        // The cast of getContext() to Activity requires that the view was created with an Activity
        // context. State 0 books, 1 unbooks and 2 opens the live room; any other state does
        // nothing here but is still counted by upUmengData.
        if (v.getId() == R.id.tv_booking && mBooking != null) {

            switch (mBooking.getState()) {
                case 0:
                    BookingManager.getInstance().book((Activity) getContext(), mBooking, this);
                    break;

                case 1:
                    BookingManager.getInstance().unbook((Activity) getContext(), mBooking, this);
                    break;


                case 2:
                    BookingManager.getInstance().openLiveRoom(getContext(), mBooking);
                    break;
            }
            upUmengData();
        }
    }

    private void upUmengData() {
        ZhanqiApplication.getCountData("home_reserve_button_click", null);
    }

    @Override
    public void onBooked() {
        updateView();
    }

    @Override
    public void onUnbooked() {
        updateView();
    }

    private void updateView() {
        if (mBooking != null) {

            tv_title.setText(mBooking.getTitle());
            // BookingManager picks the date pattern from the start time, and the same start time
            // is then formatted with it.
            SimpleDateFormat format = BookingManager.getInstance().formatBookingTime(mBooking.getStartTime());
            tv_time.setText(format.format(mBooking.getStartTime()));
            // The background drawable's level follows the state, so each state draws the matching
            // level of that drawable.
            tv_booking.getBackground().setLevel(mBooking.getState());
            tv_booking.setText(mBookingStates[mBooking.getState()]);
        }
    }
}
