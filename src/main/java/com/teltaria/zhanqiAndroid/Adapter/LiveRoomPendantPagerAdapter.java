/*
 * Supplies the pages of a live-room pendant carousel, one page per entry in pendantName. The list
 * starts with a placeholder entry; callers add or remove named pendants and then refresh the
 * pager. Because getItemPosition returns POSITION_NONE, each refresh discards and rebuilds every
 * page. instantiateItem turns each name into a 50dp view. The task and lottery badges are handed
 * to their manager singletons. The guess pendant posts a GuessPendantEvent on the default
 * EventBus. The guacai pendant opens a web page for roomId.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.util3.IxteRenManager;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.LotteryEntranceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomPendantPagerAdapter extends PagerAdapter {

    private Activity mContext;
    /**
     * Room passed to ApiUrls.getGuacaiUrl when the guacai pendant is tapped.
     */
    private int roomId;
    public static final String taskPendantName = "TASK";
    public static final String lotteryPendantName = "LOTTERY";
    public static final String guessPendantName = "GUESS";
    public static final String guacaiPendantName = "GUACAI";

    /**
     * Page order follows insertion order; the first entry is the placeholder added by the
     * constructor.
     */
    public List<String> pendantName = new ArrayList<>();


    public LiveRoomPendantPagerAdapter(Activity context, int roomId) {
        this.mContext = context;
        this.roomId = roomId;
        // The placeholder matches no case in instantiateItem, so page 0 is an empty frame.
        pendantName.add("defult");
    }

    /**
     * Duplicate names are ignored, so this method never adds a pendant twice. The pager is not
     * notified here.
     */
    public void setPendantName(String name) {
        if (pendantName.size() > 0) {
            if (pendantName.contains(name)) {
                return;
            }
        }

        pendantName.add(name);
    }

    /**
     * Removes matching entries without notifying the pager, so the caller must refresh it.
     */
    public void removePendantName(String name) {
        for (int i = 0; i < pendantName.size(); i++) {
            if (pendantName.get(i).equals(name)) {
                pendantName.remove(i);
            }
        }
    }


    @Override
    public int getCount() {
        return pendantName.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and recreates all pages after a name is added or removed.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated without a parent and attached below with container.addView; the returned view
        // is the page key that isViewFromObject compares against.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.liveroom_pendant_banner_item_view_layout, null);
        FrameLayout pendantView = (FrameLayout) view.findViewById(R.id.live_room_pendant_view);
        if (pendantName.size() > 0) {
            // Each pendant view is 50dp square, converted with ZhanqiApplication.dip2px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(50), ZhanqiApplication.dip2px(50));
            switch (pendantName.get(position)) {
                case taskPendantName:
                    TextView taskview = new TextView(mContext);
                    taskview.setLayoutParams(layoutParams);
                    taskview.setBackgroundResource(R.drawable.zq_anchor_task_button);
                    taskview.setTextSize(9);
                    taskview.setTextColor(mContext.getResources().getColor(R.color.lv_G_pure_white));
                    taskview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    taskview.setPadding(0, 0, ZhanqiApplication.dip2px(4), ZhanqiApplication.dip2px(2));
                    // Every call to instantiateItem binds a newly built view to the
                    // IxteRenManager singleton.
                    IxteRenManager.getInstance().bindTaskView(taskview);
                    pendantView.addView(taskview);
                    break;
                case lotteryPendantName:
                    TextView lotteryView = new TextView(mContext);
                    lotteryView.setLayoutParams(layoutParams);
                    lotteryView.setBackgroundResource(R.drawable.zq_lottery_entrance_bg);
                    lotteryView.setTextSize(9);
                    lotteryView.setTextColor(mContext.getResources().getColor(R.color.lottery_entrance_time));
                    lotteryView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    lotteryView.setPadding(0, 0, ZhanqiApplication.dip2px(3), ZhanqiApplication.dip2px(1));
                    LotteryEntranceManager.getInstance().bindEntranceView(lotteryView, mContext);
                    pendantView.addView(lotteryView);
                    break;
                case guessPendantName:
                    ImageView guessView = new ImageView(mContext);
                    guessView.setLayoutParams(layoutParams);
                    guessView.setBackgroundResource(R.drawable.zq_guess_button);
                    pendantView.addView(guessView);

                    // The listener is set on the whole frame, not only on the image, so any tap on
                    // the page counts.
                    pendantView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Subscribers to GuessPendantEvent on the default EventBus receive
                            // this tap; the event carries no data.
                            GuessPendantEvent event = new GuessPendantEvent();
                            EventBus.getDefault().post(event);
                        }
                    });
                    break;

                case guacaiPendantName:
                    ImageView guacaiView = new ImageView(mContext);
                    guacaiView.setLayoutParams(layoutParams);
                    guacaiView.setBackgroundResource(R.drawable.ic_live_guacai);
                    pendantView.addView(guacaiView);

                    pendantView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Opens WebViewActivity with the guacai title and this room's guacai
                            // URL as the "title" and "url" extras.
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("title", mContext.getResources().getString(R.string.guacai_title));
                            intent.putExtra("url", ApiUrls.getGuacaiUrl(roomId));
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }

        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destroyed pages are taken out of the container, and each rebuild inflates fresh views.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public static class GuessPendantEvent {

    }

    public static class PendantInfo {
        public boolean enabled;
        public String label;
    }

}
