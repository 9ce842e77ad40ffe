/*
 * Shows a popup listing video rates in a three-column grid. setRates refills the rates list and
 * refreshes the adapter, and selectRate highlights the entry whose subfix matches. A tap
 * highlights the entry and posts a VideoPlayActivity.VideoPlayEvent carrying its subfix and name
 * on the default EventBus. Closing the popup reapplies full-screen immersive flags to the host
 * Activity's window.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.VideoRateInfo;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoChooseRateView extends PopupWindow{
    private Context context;
    private View contentView;
    private RateAdapter rateAdapter;
    private List<VideoRateInfo> rates = new ArrayList<>();
    @BindView(R.id.rcv_rate)
    public RecyclerView rcvRate;

    public VideoChooseRateView(Context context) {
        super(context);
        this.context = context;
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 270 dp to pixels with rounding. For example, density 3 gives 810.5, which
        // truncates to 810.
        final int width = (int) (270 * scale + 0.5f);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.video_choose_rate_view, null);
        // Binding must come before the grid setup below, which uses rcvRate.
        ButterKnife.bind(this, contentView);

        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3);
        rcvRate.setLayoutManager(gridLayoutManager);
        rateAdapter = new RateAdapter(context);
        // The adapter receives this same list object, which setRates later refills in place.
        rateAdapter.setDataSource(rates);
        rcvRate.setAdapter(rateAdapter);
        rateAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, final View itemView, final int dataPosition) {
                // The tapped rate is highlighted first, then its subfix and name are posted as a
                // VideoPlayEvent.
                rateAdapter.selectPosition(dataPosition);
                VideoPlayActivity.VideoPlayEvent rateChangeEvent = new VideoPlayActivity.VideoPlayEvent();
                rateChangeEvent.value = rates.get(dataPosition).subfix;
                rateChangeEvent.name = rates.get(dataPosition).name;
                EventBus.getDefault().post(rateChangeEvent);
            }
        });
        setContentView(contentView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.fvs_animation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key input while it is shown.
        setFocusable(true);
    }

    public void setRates(List<VideoRateInfo> videoRateInfos) {
        // Clears and refills rather than reassigning, so the list object passed to setDataSource
        // stays the one in use. The adapter keeps its old selectedPosition, which may now point at
        // a different rate.
        rates.clear();
        rates.addAll(videoRateInfos);
        rateAdapter.notifyDataSetChanged();
    }

    public void selectRate(String subfix) {
        // The loop has no break, so the last matching entry wins. With no match, the current
        // highlight stays as it is.
        int position = -1;
        if (rates.size() > 0) {
            for(int i = 0 ; i < rates.size() ; i++) {
                if (rates.get(i).getSubfix().equals(subfix)) {
                    position = i;
                }
            }
        }
        if (position >= 0) {
            rateAdapter.selectPosition(position);
        }
    }

    public class RateAdapter extends BaseRecyclerViewAdapter<VideoRateInfo,RateAdapter.RateViewHolder> {

        /**
         * A value of -1 highlights nothing until selectRate or a tap sets a position.
         */
        private int selectedPosition = -1;

        public RateAdapter(Context context) {
            super(context);
        }

        @Override
        public RateViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new RateViewHolder(inflateItemView(R.layout.item_video_choose_rate_view,parent));
        }

        @Override
        public void setData(final RateViewHolder holder, final int position, final VideoRateInfo data) {
            holder.zqRateTextview.setText(data.name);
            if (selectedPosition == position) {
                holder.zqRateTextview.setSelected(true);
            } else {
                holder.zqRateTextview.setSelected(false);
            }
        }

        public void selectPosition(int position) {
            selectedPosition = position;
            // Rebinds every item, so the old highlight is cleared in the same pass that sets the
            // new one.
            notifyDataSetChanged();
        }

        public class RateViewHolder extends ItemViewHolder {

            @BindView(R.id.zq_rate_textview)
            public TextView zqRateTextview;

            public RateViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void dismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Assumes the popup was built with an Activity context, because on API 21 and up this
            // cast throws for any other context.
            Activity activity = (Activity) context;
            activity .getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.dismiss();
    }
}
