/*
 * Feeds a list view with Booking rows. getView inflates a row or reuses one, keeps its subviews in
 * a BookingViewHolder stored as the row's tag, and fills them from the booking at that position.
 * The state label also acts as a button: its tag holds the row position, so the shared onClick can
 * find the booking again and pass it to BookingManager to add, cancel or open, with this adapter
 * as the change listener. BookingManager reports back through onBookingAdded or onBookingRemoved,
 * and both redraw every row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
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

public class BookingAdapter extends BaseAdapter implements View.OnClickListener, BookingManager.BookingChangeListener {

  public Context context;

  public List<Booking> bookings;

  /**
   * Labels indexed directly by booking state, loaded once from the booking_state string array. A
   * state outside the array's range throws when its row is bound.
   */
  public String[] stateLabels;

  /**
   * Set to true once an add or cancel request is handed to BookingManager. Nothing in this adapter
   * resets it; callers read it through isPendingAction.
   */
  public boolean pendingAction;

  public BookingAdapter(Context context, List<Booking> bookings) {
    this.context = context;
    // A null list is replaced with an empty one, so getCount and getItem never have to check for
    // null.
    this.bookings = bookings == null ? new ArrayList<Booking>() : bookings;
    this.stateLabels = context.getResources().getStringArray(R.array.booking_state);
  }

  public void setBookings(List<Booking> bookings) {
    // The caller's list reference is stored as is, not copied, so later changes the caller makes
    // to that list appear on the next redraw.
    this.bookings = bookings == null ? new ArrayList<Booking>() : bookings;
    this.notifyDataSetChanged();
  }

  @Override
  public void onBookingRemoved() {
    this.notifyDataSetChanged();
  }

  public boolean isPendingAction() {
    return pendingAction;
  }

  @Override
  public int getCount() {
    return bookings.size();
  }

  @Override
  public Object getItem(int position) {
    // Out-of-range positions return null instead of throwing. For example, with 3 bookings,
    // positions 3 and -1 give null, and both getView and onClick skip a null booking.
    return (position < 0 || position > bookings.size() - 1) ? null : bookings.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so item ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BookingViewHolder holder;
    // A recycled row already carries its BookingViewHolder in its tag, so findViewById runs only
    // once for each inflated row.
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.booking_item_view, parent, false);
      holder = new BookingViewHolder();
      BookingViewHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.tv_booking_title));
      BookingViewHolder.setTimeView(holder, (TextView) convertView.findViewById(R.id.tv_booking_time));
      BookingViewHolder.setCountView(holder, (TextView) convertView.findViewById(R.id.tv_booking_count));
      BookingViewHolder.setLiveView(holder, (TextView) convertView.findViewById(R.id.tv_booking_living));
      BookingViewHolder.setStateView(holder, (TextView) convertView.findViewById(R.id.tv_booking_state));
      // The listener is attached once, at inflation. The row is later reused for other positions,
      // so the position is read from the tag set during each bind rather than fixed here.
      BookingViewHolder.getStateView(holder).setOnClickListener(this);
      BookingViewHolder.setCoverImage(holder, (FrescoImage) convertView.findViewById(R.id.iv_booking_image));
      BookingViewHolder.setDescriptionView(holder, (TextView) convertView.findViewById(R.id.tv_booking_description));
      convertView.setTag(holder);
    } else {
      holder = (BookingViewHolder) convertView.getTag();
    }
    Booking booking = (Booking) getItem(position);
    if (booking != null) {
      BookingViewHolder.getTitleView(holder).setText(booking.getTitle());
      // BookingManager chooses the date pattern from the start time itself, and that formatter
      // then prints the same time.
      SimpleDateFormat sdf = BookingManager.getInstance().formatBookingTime(booking.getStartTime());
      BookingViewHolder.getTimeView(holder).setText(sdf.format(booking.getStartTime()));
      BookingViewHolder.getCountView(holder).setText(String.format(this.context.getString(R.string.booking_count), booking.getSubscription()));
      // The live marker shows only for state 2, the same state for which tapping the state button
      // opens the live room.
      BookingViewHolder.getLiveView(holder).setVisibility(booking.getState() == 2 ? View.VISIBLE : View.GONE);
      // The state also selects the button background's drawable level, so the background's look
      // changes along with the label taken from stateLabels.
      BookingViewHolder.getStateView(holder).getBackground().setLevel(booking.getState());
      BookingViewHolder.getStateView(holder).setText(stateLabels[booking.getState()]);
      // Rewritten on every bind so that a recycled row's button points at its current position;
      // onClick reads this Integer back.
      BookingViewHolder.getStateView(holder).setTag(position);
      BookingViewHolder.getCoverImage(holder).setImageURI(booking.getPic());
      BookingViewHolder.getDescriptionView(holder).setText(booking.getDesc());
    }
    return convertView;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_booking_state) {
      // The tag is the position stored in getView. If the list has shrunk since that bind, getItem
      // returns null and the tap does nothing.
      Booking booking = (Booking) getItem((Integer) v.getTag());
      if (booking != null) {
        // States other than 0, 1 and 2 have no case, so a tap on them does nothing.
        switch (booking.getState()) {
          case 0:
            // The context is cast to Activity here and for cancel, so the adapter must be built
            // with an Activity context before states 0 or 1 can be tapped.
            BookingManager.getInstance().addBooking((Activity) this.context, booking, this);
            this.pendingAction = true;
            break;
          case 1:
            BookingManager.getInstance().cancelBooking((Activity) this.context, booking, this);
            this.pendingAction = true;
            break;
          case 2:
            // Opening the live room sends no booking change, so pendingAction is left as it was.
            BookingManager.getInstance().openLiveRoom(this.context, booking);
            break;
        }
      }
    }
  }

  @Override
  public void onBookingAdded() {
    this.notifyDataSetChanged();
  }

  /**
   * 直播预约界面预约列表项持有类
   */
  public static class BookingViewHolder {

    public TextView titleView;

    public TextView timeView;

    public TextView countView;

    public TextView liveView;

    public TextView stateView;

    public FrescoImage coverImage;

    public TextView descriptionView;

    /**
     * The static accessors take the holder as a parameter; getView uses them to read each cached
     * view during a bind.
     */
    public static TextView getTitleView(BookingViewHolder holder) {
      return holder.titleView;
    }

    public static TextView getTimeView(BookingViewHolder holder) {
      return holder.timeView;
    }

    public static TextView getCountView(BookingViewHolder holder) {
      return holder.countView;
    }

    public static TextView getLiveView(BookingViewHolder holder) {
      return holder.liveView;
    }

    public static TextView getStateView(BookingViewHolder holder) {
      return holder.stateView;
    }

    public static FrescoImage getCoverImage(BookingViewHolder holder) {
      return holder.coverImage;
    }

    public static TextView getDescriptionView(BookingViewHolder holder) {
      return holder.descriptionView;
    }

    /**
     * Each setter stores the view in the holder and returns it unchanged.
     */
    public static TextView setTitleView(BookingViewHolder holder, TextView textView) {
      holder.titleView = textView;
      return textView;
    }

    public static TextView setTimeView(BookingViewHolder holder, TextView textView) {
      holder.timeView = textView;
      return textView;
    }

    public static TextView setCountView(BookingViewHolder holder, TextView textView) {
      holder.countView = textView;
      return textView;
    }

    public static TextView setLiveView(BookingViewHolder holder, TextView textView) {
      holder.liveView = textView;
      return textView;
    }

    public static TextView setStateView(BookingViewHolder holder, TextView textView) {
      holder.stateView = textView;
      return textView;
    }

    public static TextView setDescriptionView(BookingViewHolder holder, TextView textView) {
      holder.descriptionView = textView;
      return textView;
    }

    public static FrescoImage setCoverImage(BookingViewHolder holder, FrescoImage frescoImage) {
      holder.coverImage = frescoImage;
      return frescoImage;
    }
  }
}
