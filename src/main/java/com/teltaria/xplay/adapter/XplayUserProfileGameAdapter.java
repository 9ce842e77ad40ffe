/*
 * Fills profile rows from user skill items: icon, name, remark, a voice clip player, and an
 * order-count and price label that depends on status. The adapter creates one AudioRecorderUtil
 * and hands it to every row's VoicePlayingView. Each setData call records the position's voice URL
 * in voiceUrls. It also registers a playback listener that refreshes the rows whose URL matches a
 * stopped clip. Rows are inflated from item_user_profile_game, and GameItemHolder's bindings
 * supply their views.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.UserSkillItemData;
import com.teltaria.xplay.util.AudioRecorderUtil;
import com.teltaria.xplay.widget.VoicePlayingView;

import com.teltaria.framework.list.BaseRecyclerViewHolder;
import app.util.DisplayUtil;
import app.common.support.math.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class XplayUserProfileGameAdapter extends BaseRecyclerViewAdapter<UserSkillItemData, XplayUserProfileGameAdapter.GameItemHolder> {

    /**
     * One recorder is shared by every row, and every setData call replaces its playback listener.
     */
    private AudioRecorderUtil audioRecorder;
    /**
     * Kept so that setData can read colors and drawables from resources.
     */
    private Context hostContext;
    /**
     * Each setData call stores the row's voice URL at its position. onPlayStopped treats each
     * entry's index as an item position.
     */
    private List<String> voiceUrls = new ArrayList<>();
    public XplayUserProfileGameAdapter(Context context) {
        super(context);
        hostContext = context;
        audioRecorder = new AudioRecorderUtil(hostContext);
    }

    @Override
    public GameItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new GameItemHolder(inflateItemView(R.layout.item_user_profile_game, parent));
    }

    @Override
    public void setData(GameItemHolder holder, int position, UserSkillItemData data) {
        holder.fiGameIcon.setImageURI(data.getIcon());
        holder.tvGameName.setText(data.getName());
        holder.tvGameDesc.setText(data.getRemark());
        // Set the voice data before resetView. A recycled holder must show the play state
        // of this row's clip, not the clip it showed before.
        holder.rlGameVoice.setVoiceData(data.getVoiceUrl(),data.getVoiceLen(), audioRecorder);
        holder.rlGameVoice.resetView();
        while (voiceUrls.size() <= position) voiceUrls.add(null);
        // The loop above pads with null up to the position, so set never goes out of range. A row
        // with no voice URL stores null, and onPlayStopped skips it.
        voiceUrls.set(position, data.getVoiceUrl());
        // Refresh every item whose voice clip matches the one reported by the recorder
        audioRecorder.setPlayListener(new AudioRecorderUtil.PlaybackListener() {
            @Override
            public void onPlayStopped(String voiceUrl) {
                // All listener instances read the same adapter field, so it does not matter which
                // setData call registered the current one.
                if(voiceUrls.size()>0){
                    // Several positions can share one URL, and each matching index is passed to
                    // notifyDataChanged.
                    for(int i=0;i<voiceUrls.size();i++)
                        if(voiceUrls.get(i) != null && voiceUrls.get(i).equals(voiceUrl))
                            notifyDataChanged(i);
                }

            }
        });
        // Status 0 shows the order count and the price. Status 1 and 2 show bold status text with
        // a 10dp left icon and hide the price. Any other value leaves these views as they were, so
        // a recycled holder keeps the previous row's label and price.
        switch (data.getStatus()){
            case 0:
                holder.tvOrderCount.setTextColor(hostContext.getResources().getColor(R.color.lv_E_content_color_auxiliary));
                holder.tvOrderCount.setTypeface(Typeface.DEFAULT);
                // Removes an icon that a status 1 or 2 row may have left on a recycled holder.
                holder.tvOrderCount.setCompoundDrawables(null, null, null, null);
                holder.tvOrderCount.setText("接单"+data.getOrderCount()+"次");
                holder.tvGamePrice.setVisibility(View.VISIBLE);
                // Shown price in 元 is price (fen) × rebateNumber / 100 / 100. For example, 2000 × 80 gives 16.
                // Any result below 0.01 is shown as "0".
                String price = data.getPrice()*data.getRebateNumber()/10000.0<0.01?"0":MathUtil.format(data.getPrice()*data.getRebateNumber()/10000.0);
                String priceStr = price+"元/"+data.getUnit();
                SpannableStringBuilder style=new SpannableStringBuilder(priceStr);
                // The size 72 applies only to the numeric part, characters 0 to price.length(),
                // and is in pixels. For example, price "16" with unit u gives "16元/u" with "16"
                // enlarged.
                style.setSpan(new AbsoluteSizeSpan(72),0,price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvGamePrice.setText(style);
                break;
            case 1:
                holder.tvOrderCount.setTextColor(hostContext.getResources().getColor(R.color.lv_D_content_color_lingt));
                holder.tvOrderCount.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvOrderCount.setText("审核中");
                Drawable right = hostContext.getResources().getDrawable(R.drawable.ic_center_appling);
                // Bounds must be set before setCompoundDrawables, or the drawable is not drawn.
                // Here it is a 10dp square.
                right.setBounds(0, 0, DisplayUtil.dpToPx(10.0F),DisplayUtil.dpToPx(10.0F));
                holder.tvOrderCount.setCompoundDrawables(right, null, null, null);
                // GONE removes the price from the layout, and status 0 makes it visible again on a
                // recycled holder.
                holder.tvGamePrice.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvOrderCount.setTextColor(hostContext.getResources().getColor(R.color.center_price));
                holder.tvOrderCount.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvOrderCount.setText("未通过");
                Drawable right1 = hostContext.getResources().getDrawable(R.drawable.ic_center_apply_fail);
                right1.setBounds(0, 0, DisplayUtil.dpToPx(10.0F), DisplayUtil.dpToPx(10.0F));
                holder.tvOrderCount.setCompoundDrawables(right1, null, null, null);
                holder.tvGamePrice.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Holds the views of one row. The generated binding class fills the annotated public fields,
     * and the adapter writes them directly in setData.
     */
    public static class GameItemHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.fi_game_icon)
        public FrescoImage fiGameIcon;
        @BindView(R.id.tv_game_name)
        public TextView tvGameName;
        @BindView(R.id.tv_order_count)
        public TextView tvOrderCount;
        @BindView(R.id.tv_game_desc)
        public TextView tvGameDesc;
        @BindView(R.id.tv_game_price)
        public TextView tvGamePrice;
        @BindView(R.id.rl_game_voice)
        public VoicePlayingView rlGameVoice;

        public GameItemHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which throws if any annotated id is missing from the
            // inflated item view.
            ButterKnife.bind(this, itemView);
        }
    }
}
