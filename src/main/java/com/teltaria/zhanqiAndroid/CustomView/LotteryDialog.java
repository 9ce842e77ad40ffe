/*
 * Builds a dialog for one live-room lottery from a JSON object. It shows the prize name, the way
 * to join, remaining time, gift progress, participant counts and a fan-level hint. A lottery is
 * joined either by sending a given danmu text or by sending a number of a given gift. Callers must
 * pass the JSON and the room's gift list through setData before showing it, because onCreateView
 * reads them at once through setBackground. While it shows, setRemainingTime and
 * updateLotteryPartakeCountText refresh parts of it. The join button posts an EventBus event; for
 * gift lotteries the gift icon loads asynchronously into a cache and the condition text is rebuilt
 * when it arrives.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.framework.common.FrescoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LotteryDialog extends DialogFragment implements View.OnClickListener{

    private Context mContext;
    private List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList = new ArrayList<>();
    private JSONObject config;
    private JSONObject data;
    private ImageView mLotteryClose;
    private TextView mLotteryTitle;
    private TextView mLotteryCondition;
    private TextView mLotteryRemainingTime;
    private TextView mLotterySendGiftCount;
    private TextView mLotteryOr;
    private TextView mLotteryPartakeCount;
    private TextView mLotteryHint;
    private ImageView mLotterySendButton;
    private LinearLayout mLotteryRemainingTimeView;
    private LinearLayout mLotterySendGiftCountView;
    /**
     * Bitmap of the gift in the join condition; set from the cache or the async load and read when
     * the condition text is built.
     */
    private Bitmap gift = null;
    /**
     * Gift icon cache keyed by the gift's mobileimg URL, so rebuilding the condition text after a
     * load reuses the bitmap instead of loading it again.
     */
    private Map<String, Bitmap> maps = new HashMap<>();
    /**
     * Lottery kind from the JSON "type" field: 0 for danmu, 1 for gift, matching the constants
     * below.
     */
    private int type;

    private static int LOTTERY_TYPE_DANMU = 0;
    private static int LOTTERY_TYPE_GIFT = 1;

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No title bar and a fully transparent window background, so only the inflated layout's
        // own shape is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View layout = inflater.inflate(R.layout.lottery_dialog_layout, container);

        mLotteryClose = (ImageView) layout.findViewById(R.id.lottery_close);
        mLotteryTitle = (TextView) layout.findViewById(R.id.lottery_title);
        mLotteryCondition = (TextView) layout.findViewById(R.id.lottery_condition);
        mLotteryRemainingTimeView = (LinearLayout) layout.findViewById(R.id.lottery_remaining_time_view);
        mLotteryRemainingTime = (TextView) layout.findViewById(R.id.lottery_remaining_time);
        mLotterySendGiftCountView = (LinearLayout) layout.findViewById(R.id.lottery_send_gift_count_view);
        mLotterySendGiftCount = (TextView) layout.findViewById(R.id.lottery_send_gift_count);
        mLotteryOr = (TextView) layout.findViewById(R.id.lottery_text_or);
        mLotteryPartakeCount = (TextView) layout.findViewById(R.id.lottery_partake_count);
        mLotterySendButton = (ImageView) layout.findViewById(R.id.lottery_send_button);
        mLotteryHint = (TextView) layout.findViewById(R.id.lottery_hint);

        mLotteryClose.setOnClickListener(this);
        mLotterySendButton.setOnClickListener(this);

        // Needs data set by setData, since setBackground reads it immediately.
        setBackground();
        return layout;
    }

    public void setData(JSONObject data, List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList) {
        this.data = data;
        this.mGiftInfosList = mGiftInfosList;
    }

    private void setBackground() {
        config = data.optJSONObject("config");
        type = data.optInt("type");
        int fansLevel = data.optInt("fansLevel");

        mLotteryTitle.setText(data.optString("awardName"));
        mLotteryCondition.setText(setLotteryConditionText(type, config));

        // A lottery whose awardType is 1 has no countdown row.
        if (data.optInt("awardType") != 1) {
            mLotteryRemainingTimeView.setVisibility(View.VISIBLE);
        } else {
            mLotteryRemainingTimeView.setVisibility(View.GONE);
        }

        // The gift-progress row appears only for a gift lottery whose config asks for a nonzero
        // giftNum.
        if (type == LOTTERY_TYPE_GIFT && config.optInt("giftNum") != 0 ) {
            mLotterySendGiftCountView.setVisibility(View.VISIBLE);
            mLotterySendGiftCount.setText(setLotterySendGiftCountText(data));
        } else {
            mLotterySendGiftCountView.setVisibility(View.GONE);
        }

        // The "or" text between the two rows is shown only when both rows are shown. It is
        // INVISIBLE, keeping its space, when neither row is shown, and GONE when exactly one is.
        if (mLotteryRemainingTimeView.getVisibility() == View.VISIBLE && mLotterySendGiftCountView.getVisibility() == View.VISIBLE) {
            mLotteryOr.setVisibility(View.VISIBLE);
        } else if (mLotteryRemainingTimeView.getVisibility() == View.GONE && mLotterySendGiftCountView.getVisibility() == View.GONE){
            mLotteryOr.setVisibility(View.INVISIBLE);
        } else {
            mLotteryOr.setVisibility(View.GONE);
        }

        mLotteryPartakeCount.setText(setLotteryPartakeCountText(data));

        // A fansLevel of 0 means no level requirement, so only the prize-delivery hint is shown.
        if (fansLevel == 0) {
            mLotteryHint.setText("中奖后联系主播发放礼物");
        } else {
            mLotteryHint.setText("粉丝等级"+fansLevel+"级以上可参与，中奖后联系主播发放礼物");
        }


        if (type == LOTTERY_TYPE_DANMU) {
            mLotterySendButton.setBackgroundResource(R.drawable.lottery_dialog_copy_danmu_button_bg);
        } else if (type == LOTTERY_TYPE_GIFT){
            mLotterySendButton.setBackgroundResource(R.drawable.lottery_dialog_send_gift_button_bg);
        }
    }


    /**
     * Builds the join condition as styled text. Danmu lotteries get the quoted content enlarged
     * and white. Gift lotteries get the gift icon drawn over a placeholder word, then an enlarged
     * white count.
     */
    private SpannableStringBuilder setLotteryConditionText(int type, JSONObject config) {
        String text = ""; // 发送弹幕 “111” 参与
        SpannableStringBuilder b = new SpannableStringBuilder(text);

        if (type == LOTTERY_TYPE_DANMU) {
            text = "发送弹幕 “"+config.optString("content")+"” 参与";
            b.append(text);
            // The span runs from index 4 to two characters before the end. Example: content "111"
            // gives "发送弹幕 “111” 参与" of length 13, so characters 4 to 11 are styled, the quoted
            // text with its surrounding spaces.
            b.setSpan(new AbsoluteSizeSpan(36), 4, text.length() - 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            b.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_G_pure_white)), 4, text.length() - 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (type == LOTTERY_TYPE_GIFT) {
            b.append("赠送 ");
            // Finds the gift whose id equals config.pid. If its icon is cached it is used now;
            // otherwise an async load starts and this pass uses whatever gift already holds.
            for (int i=0;i<mGiftInfosList.size();i++) {
                if (mGiftInfosList.get(i).id.equals(data.optJSONObject("config").optString("pid"))) {
                    if ((maps != null) && maps.get(mGiftInfosList.get(i).mobileimg) != null) {
                        gift = maps.get(mGiftInfosList.get(i).mobileimg);
                    } else {
                        setRoundImage(mGiftInfosList.get(i).mobileimg);
                    }
                }
            }

            BitmapDrawable d = new BitmapDrawable(getResources(),gift);
            // The icon is drawn at 24 dp square whatever the bitmap's own size.
            d.setBounds(0,0, ZhanqiApplication.dip2px(24),ZhanqiApplication.dip2px(24));  //设置图片的大小
            DrawableSpan span = new DrawableSpan(d);
            b.append("gift");
            // "赠送 " is 3 characters, so the span covers the 4-character word "gift" at indices 3
            // to 7 and the drawable is drawn in its place; 33 is
            // Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
            b.setSpan(span, 3, b.length(), 33);

            text = " x"+config.optInt("count")+" 参与";
            b.append(text);
            // Index 7 is right after "gift". Example: count 5 appends " x5 参与", making length 13,
            // so indices 7 to 11 (" x5 ") are enlarged and white.
            b.setSpan(new AbsoluteSizeSpan(36), 7, b.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            b.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_G_pure_white)), 7,b.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return b;
    }

    private SpannableStringBuilder setLotterySendGiftCountText(JSONObject data) {
        // The first two characters are highlighted. Example: giftCnt 12 and giftNum 30 give "12
        // /30", with "12" enlarged and coloured.
        String text = data.optInt("giftCnt") +" " + "/" + data.optJSONObject("config").optInt("giftNum");
        SpannableStringBuilder b = new SpannableStringBuilder(text);
        b.setSpan(new AbsoluteSizeSpan(60), 0, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        b.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lottery_award_name)), 0, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b;
    }

    private SpannableStringBuilder setLotteryPartakeCountText(JSONObject data) {
        String person_count = data.optInt("lotteryNum") + "";
        String already_count = data.optInt("userCnt") + "";
        // Both counts are highlighted by position. "开奖人数 " is 5 characters, so the first count
        // starts at 5. The text ends with the 6 characters " 人参与抽奖", so the second count ends 6
        // before the end. Example: lotteryNum 50 highlights indices 5 to 7.
        String text = "开奖人数 "+ person_count +" 人  已有 "+already_count+" 人参与抽奖";

        SpannableStringBuilder b = new SpannableStringBuilder(text);
        b.setSpan(new AbsoluteSizeSpan(30), 5, 5 + person_count.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        b.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lottery_award_name)), 5, 5 + person_count.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        b.setSpan(new AbsoluteSizeSpan(30), text.length()-6 - already_count.length(), text.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        b.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lottery_award_name)), text.length()-6 - already_count.length(), text.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return b;
    }

    public void setRemainingTime(String text) {
        // Guards calls made before onCreateView has found the views, and skips updates while the
        // countdown row is hidden.
        if (mLotteryRemainingTime != null) {
            if (mLotteryRemainingTimeView.getVisibility() != View.GONE) {
                mLotteryRemainingTime.setText(text);
            }
        }
    }

    public void updateLotteryPartakeCountText (JSONObject data) {
        // Updates only while the dialog is attached and showing, so refreshes that arrive after it
        // is dismissed are dropped.
        if (!isDetached () && getDialog()!= null && getDialog().isShowing()) {
            mLotteryPartakeCount.setText(setLotteryPartakeCountText(data));
            mLotterySendGiftCount.setText(setLotterySendGiftCountText(data));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lottery_close:
                dismiss();
                break;
            case R.id.lottery_send_button:
                // A danmu lottery posts its content text as an event and closes the dialog.
                if (type == LOTTERY_TYPE_DANMU) {
                    if (getActivity() instanceof QupaiLiveActivity) {
                        QupaiLiveActivity.LiveDanmuEvent e = new QupaiLiveActivity.LiveDanmuEvent();
                        e.content = config.optString("content");
                        EventBus.getDefault().post(e);
                    } else if (getActivity() instanceof QupaiLiveActivity) {
                        QupaiLiveActivity.QupaiDanmuEvent event = new QupaiLiveActivity.QupaiDanmuEvent();
                        event.content = config.optString("content");
                        EventBus.getDefault().post(event);
                    }
                    dismiss();
                } else if (type == LOTTERY_TYPE_GIFT) {
                    if (getActivity() instanceof QupaiLiveActivity) {
                        QupaiLiveActivity.LiveGiftEvent event = new QupaiLiveActivity.LiveGiftEvent();
                        event.data = data;
                        EventBus.getDefault().post(event);
                        break;
                    } else if (getActivity() instanceof QupaiLiveActivity) {
                        QupaiLiveActivity.QupaiGiftEvent event = new QupaiLiveActivity.QupaiGiftEvent();
                        event.data = data;
                        EventBus.getDefault().post(event);
                        break;
                    }
                }
                break;
        }
    }
    private void setRoundImage(final String icon) {
        FrescoUtil.loadBitmap(icon, true, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // Keeps a copy because the image pipeline owns the delivered bitmap, which is
                    // only valid inside this callback.
                    gift = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    maps.put(icon, gift);
                    if (!isDetached () && getDialog() != null && getDialog().isShowing()) {
                        // Rebuilding now finds the icon in maps and draws it into the condition
                        // text.
                        mLotteryCondition.setText(setLotteryConditionText(type, config));
                    }

                }
            }

            // On failure the condition text keeps the icon it was built with.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
    }
}
