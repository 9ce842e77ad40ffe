/*
 * Gives a ViewPager one page for each type string in pendantTypes, in list order. The list starts
 * with the single entry defult, which matches no case and so builds a page with an empty
 * container. Each page inflates a layout and adds a 50 dp view chosen by type: GUACAI opens a web
 * page at the room's lottery URL, GUESS posts GuessClickEvent to EventBus, LOTTERY gets a
 * countdown from LotteryManager, and TASK hands its text to IxteRenManager. addType and removeType
 * do not notify, so the caller calls notifyDataSetChanged after them; getItemPosition returning
 * POSITION_NONE then rebuilds every page.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.core.IxteRenManager;
import app.core.ApiUrls;
import app.util3.LotteryManager;

import org.greenrobot.eventbus.EventBus;

import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

public class PendantBannerAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * Used to build the lottery page URL for the GUACAI pendant.
     */
    private int roomId;
    public static final String TYPE_GUESS = "GUESS";
    public static final String TYPE_TASK = "TASK";
    public static final String TYPE_LOTTERY = "LOTTERY";
    public static final String TYPE_GUACAI = "GUACAI";

    public static class PendantState {
        public boolean enabled;
        public String text;
    }

    /**
     * Empty marker posted when the guess pendant is tapped; subscribers react to its type alone.
     */
    public static class GuessClickEvent {
    }

    /**
     * Public and mutable; the index of each entry is the page position.
     */
    public List<String> pendantTypes = new ArrayList<>();

    public PendantBannerAdapter(Activity activity, int roomId) {
        this.activity = activity;
        this.roomId = roomId;
        // This entry matches none of the TYPE_ constants, so its page shows only the empty
        // container.
        pendantTypes.add("defult");
    }

    /**
     * Compares with equals on the stored entry, so a null type removes nothing. The pager is not
     * notified.
     */
    public void removeType(String type) {
        for (int i = 0; i < pendantTypes.size(); i++) {
            if (pendantTypes.get(i).equals(type)) {
                pendantTypes.remove(i);
            }
        }
    }

    /**
     * A type already present is ignored, so types added here appear once each; new types go to the
     * last page.
     */
    public void addType(String type) {
        if (pendantTypes.size() > 0 && pendantTypes.contains(type)) {
            return;
        }
        pendantTypes.add(type);
    }

    @Override
    public int getCount() {
        return pendantTypes.size();
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages after
     * the list changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The page object is the root view returned by instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent and added to the container at the end.
        final View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.liveroom_pendant_banner_item_view_layout, null);
        FrameLayout pendantContainer = (FrameLayout) convertView.findViewById(R.id.live_room_pendant_view);
        if (pendantTypes.size() > 0) {
            // 50 x 50 dp, converted to pixels, shared by whichever view the type case creates.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(50), ZhanqiApplication.dip2px(50));
            switch (pendantTypes.get(position)) {
                case TYPE_GUACAI: {
                    ImageView imageView = new ImageView(activity);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.ic_live_guacai);
                    pendantContainer.addView(imageView);
                    // The click listener is set on the container, so the whole pendant area
                    // responds; the LOTTERY and TASK cases set none.
                    pendantContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("title", activity.getResources().getString(R.string.guacai_title));
                            // The URL depends on the roomId given to the constructor.
                            String url = ApiUrls.lotteryPageUrl(roomId);
                            intent.putExtra("url", url);
                            activity.startActivity(intent);
                        }
                    });
                    break;
                }
                case TYPE_GUESS: {
                    ImageView imageView = new ImageView(activity);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.zq_guess_button);
                    pendantContainer.addView(imageView);
                    pendantContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GuessClickEvent event = new GuessClickEvent();
                            // Posted to the default EventBus; what follows is up to its
                            // subscribers.
                            EventBus.getDefault().post(event);
                        }
                    });
                    break;
                }

                case TYPE_LOTTERY: {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(R.drawable.zq_lottery_entrance_bg);
                    textView.setTextSize(9);
                    textView.setTextColor(activity.getResources().getColor(R.color.lottery_entrance_time));
                    textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    textView.setPadding(0, 0, ZhanqiApplication.dip2px(3), ZhanqiApplication.dip2px(1));
                    // LotteryManager keeps this text updated with the countdown.
                    LotteryManager.getInstance().bindCountdownText(textView, activity);
                    pendantContainer.addView(textView);
                    break;
                }
                case TYPE_TASK: {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(R.drawable.zq_anchor_task_button);
                    textView.setTextSize(9);
                    textView.setTextColor(activity.getResources().getColor(com.zhihu.matisse.R.color.lv_G_pure_white));
                    textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    textView.setPadding(0, 0, ZhanqiApplication.dip2px(4), ZhanqiApplication.dip2px(2));
                    // The count text comes from IxteRenManager, not from this adapter.
                    IxteRenManager.getInstance().setCountView(textView);
                    pendantContainer.addView(textView);
                    break;
                }
            }
        }
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem added.
        container.removeView((View) object);
    }
}
