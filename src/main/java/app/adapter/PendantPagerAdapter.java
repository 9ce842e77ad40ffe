/*
 * Supplies the pages of a pendant pager in a live room. Each entry in a list of type strings
 * becomes one page holding a single widget, chosen by type. Guess pendants post a GuessEvent on
 * the default EventBus when tapped. Lottery and task pendants hand their text view to
 * LotteryManager or IxteRenManager to fill. Guacai pendants open a WebViewActivity with a URL
 * built from the slot. Callers change the list with addPendant and removePendant, and because
 * getItemPosition always returns POSITION_NONE, the pager rebuilds every page after a data-set
 * change.
 */
package app.adapter;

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

import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util3.ApiUrls;
import app.util3.IxteRenManager;
import app.util3.LotteryManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
* 挂件列表的适配器，存储显示挂件的信息，如挂件的点击事件以及布局
*/
public class PendantPagerAdapter extends PagerAdapter{
    /**
     * These are the type strings stored in pendants, and instantiateItem switches on these exact
     * values.
     */
    public static final String TYPE_GUESS = "GUESS";
    public static final String TYPE_LOTTERY = "LOTTERY";
    public static final String TYPE_TASK = "TASK";
    public static final String TYPE_GUACAI = "GUACAI";

    private List<String> pendants = new ArrayList<>();
    private Activity activity;
    /**
     * Passed to ApiUrls.getLotteryUrl when the guacai pendant is tapped.
     */
    private int slot;

    public PendantPagerAdapter(Activity activity, int slot){
        this.activity = activity;
        this.slot = slot;
        // The list starts with one entry that matches no type, so a fresh adapter has one page
        // whose container stays empty.
        pendants.add("defult");
    }

    @Override
    public int getCount() {
        return pendants.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so after
        // notifyDataSetChanged all pages are destroyed and instantiated again from the current
        // list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the inflated view itself as the
        // page key.
        return view == object;
    }

    /**
     * 移除指定类型的挂件
     *
     * */
    public void removePendant(String type){
        for(int i=0;i<pendants.size();i++){
            if(pendants.get(i).equals(type)){
                pendants.remove(i);
            }
        }
    }

    /**
     * 添加新挂件
     *
     * */
    public void addPendant(String type){
        // A type already present is not added again, so each added type appears once.
        if(pendants.size()>0){
            if(pendants.contains(type)){
                return;
            }
        }
        // New types go to the end, after the initial placeholder entry.
        pendants.add(type);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.liveroom_pendant_banner_item_view_layout, null);
        FrameLayout pendantsContainer = (FrameLayout) view.findViewById(R.id.live_room_pendant_view);
        if(pendants.size()>0){
            // One size, ZhanqiApplication.dip2px(50) for both width and height, is shared by
            // whichever pendant view is built.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ZhanqiApplication.dip2px(50), ZhanqiApplication.dip2px(50));
            switch (pendants.get(position)){
                case TYPE_GUESS:
                    ImageView guessView = new ImageView(activity);
                    guessView.setLayoutParams(lp);
                    guessView.setBackgroundResource(R.drawable.zq_guess_button);
                    pendantsContainer.addView(guessView);
                    // The listener is set on the whole page container, so a tap anywhere on the
                    // page posts the event.
                    pendantsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GuessEvent event = new GuessEvent();
                            EventBus.getDefault().post(event);
                        }
                    });
                    break;
                case TYPE_LOTTERY:
                    TextView lotteryView = new TextView(activity);
                    lotteryView.setLayoutParams(lp);
                    lotteryView.setBackgroundResource(R.drawable.zq_lottery_entrance_bg);
                    lotteryView.setTextSize(9f);
                    lotteryView.setTextColor(activity.getResources()
                            .getColor(R.color.lottery_entrance_time));
                    lotteryView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    lotteryView.setPadding(0, 0, ZhanqiApplication.dip2px(3),
                            ZhanqiApplication.dip2px(1));
                    // LotteryManager receives the view and the activity and fills in the countdown
                    // text; the adapter sets only the style.
                    LotteryManager.getInstance().bindCountdownText(lotteryView, activity);
                    pendantsContainer.addView(lotteryView);
                    break;
                case TYPE_TASK:
                    TextView taskView = new TextView(activity);
                    taskView.setLayoutParams(lp);
                    taskView.setBackgroundResource(R.drawable.zq_anchor_task_button);
                    taskView.setTextSize(9f);
                    taskView.setTextColor(activity.getResources()
                            .getColor(com.zhihu.matisse.R.color.lv_G_pure_white));
                    taskView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    taskView.setPadding(0,0,ZhanqiApplication.dip2px(4),ZhanqiApplication.dip2px(2));
                    // As with the lottery pendant, the count text comes from IxteRenManager,
                    // not from this adapter.
                    IxteRenManager.getInstance().setCountView(taskView);
                    pendantsContainer.addView(taskView);
                    break;
                case TYPE_GUACAI:
                    ImageView guacaiView = new ImageView(activity);
                    guacaiView.setLayoutParams(lp);
                    guacaiView.setBackgroundResource(R.drawable.ic_live_guacai);
                    pendantsContainer.addView(guacaiView);
                    // A tap opens a web page titled with guacai_title at the lottery URL for this
                    // slot.
                    pendantsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("title", activity.getResources()
                                    .getString(R.string.guacai_title));
                            intent.putExtra("url", ApiUrls.getLotteryUrl(slot));
                            activity.startActivity(intent);
                        }
                    });
                    break;
            }
        }
        container.addView(view);
        return view;
    }

    public static class PendantInfo{
        public String name;
        public boolean enabled;
    }

    /**
     * An empty marker posted on the default EventBus when the guess pendant is tapped; subscribers
     * react to its type alone.
     */
    public static class GuessEvent{}
}
