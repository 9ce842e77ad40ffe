/*
 * Shows one Booking as a card with its title, start time and a state button, and lets that button
 * book, unbook or open the live room through the BookingManager singleton. The view passes itself
 * as the callback for book and unbook, and both callbacks rebind so the button follows the new
 * state.
 */
package app.linemenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Booking;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.BookingManager;

import java.text.SimpleDateFormat;

public class BookingItemView extends FrameLayout implements View.OnClickListener, BookingManager.OnBookingChangeListener {

    private TextView titleView;
    private TextView timeView;
    private TextView bookingButton;
    private String[] stateLabels;

    private FrescoImage coverImage;

    private Booking booking;

    public BookingItemView(@NonNull Context context, Booking booking) {
        super(context);
        // bindData indexes this array by booking state, so it needs an entry for every value
        // getState can return.
        stateLabels = context.getResources().getStringArray(R.array.booking_state);
        this.booking = booking;
        LayoutInflater.from(context).inflate(R.layout.home_booking_item_view,this,true);
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        bookingButton = (TextView) findViewById(R.id.tv_booking);
        coverImage = (FrescoImage) findViewById(R.id.fsc_bg);
        bookingButton.setOnClickListener(this);
        bindData();
    }

    private void bindData(){
        // A null booking leaves the layout's default texts in place.
        if (booking != null){
            titleView.setText(booking.getTitle());
            // BookingManager picks the pattern from the start time, and the same time is then
            // formatted with it.
            SimpleDateFormat format = BookingManager.getInstance().formatBookingTime(booking.getStartTime());
            timeView.setText(format.format(booking.getStartTime()));
            // The state sets both the background drawable level and the label; state 1 gives level
            // 1 and stateLabels[1].
            bookingButton.getBackground().setLevel(booking.getState());
            bookingButton.setText(stateLabels[booking.getState()]);
        }
    }

    @Override
    public void onBooked() {
        bindData();
    }

    @Override
    public void onUnbooked() {
        bindData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_booking){
            if (booking != null){
                switch (booking.getState()){
                    case 0:
                        // The view must live in an Activity context, since book and unbook cast
                        // it.
                        BookingManager.getInstance().book((Activity) getContext(),booking,this);
                        break;
                    case 1:
                        BookingManager.getInstance().unbook((Activity) getContext(), booking,this);
                        break;
                    case 2:
                        BookingManager.getInstance().openLiveRoom(getContext(), booking);
                        break;
                }
                // Counted for every tap that has a booking, including states outside 0 to 2 that
                // do nothing else.
                ZhanqiApplication.getCountData("home_reserve_button_click",null);
            }
        }

    }
}
