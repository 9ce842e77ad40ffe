/*
 * Shows a room's lottery as a dialog with no title and a transparent background. The caller passes
 * in the lottery JSON, the room's gift list and a pause flag through setData before the view
 * exists. onCreateView then binds the views and fills them through updateViews. The condition line
 * is a styled span holding either a danmu text or a gift icon with its count. Gift icons load
 * asynchronously, are cached per URL, and the line is rebuilt when one arrives. While the dialog
 * shows, refreshCounts, setRemainingTime and showPauseState update parts in place, and the send
 * button posts an EventBus event to the hosting activity.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.linemenu.DrawableSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class LotteryDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Compared against type from the JSON; TYPE_DANMU has no initializer, so it holds 0, while
     * TYPE_GIFT is 1.
     */
    private static int TYPE_GIFT = 1;
    private static int TYPE_DANMU;
    private Context context;

    private ImageView closeButton;
    private TextView titleView;
    private TextView conditionView;
    private LinearLayout remainingTimeView;
    private TextView remainingTimeText;
    private LinearLayout sendGiftCountView;
    private TextView sendGiftCountText;
    private TextView orText;
    private TextView partakeCountText;
    private ImageView sendButton;
    private TextView hintText;

    /**
     * Set only by setData; updateViews dereferences it, so setData must run before the view is
     * created.
     */
    private JSONObject data;
    /**
     * The "config" object of data, assigned in updateViews and reused by onClick and
     * loadGiftImage.
     */
    private JSONObject config;
    private int type;
    private List<RoomGiftsInfo.RoomGiftInfos> giftList = new ArrayList<>();
    /**
     * Icon used by the next condition-text build; stays at its last value (null at first) until a
     * cache hit or a finished load replaces it.
     */
    private Bitmap giftBitmap = null;
    /**
     * Keyed by gift image URL, so reopening or rebuilding with the same gift skips the network
     * load.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();

    private TextView pauseView;
    /**
     * Applied only when the view is created; showPauseState handles a pause that starts later.
     */
    private boolean isPaused = false;

    @Override
    public void onAttach(Activity activity) {
        // Kept from onAttach; the methods here reach resources and the activity through the
        // fragment instead.
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉对话框的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置对话框背景为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.lottery_dialog_layout, container);

        closeButton = (ImageView) view.findViewById(R.id.lottery_close);
        titleView = (TextView) view.findViewById(R.id.lottery_title);
        conditionView = (TextView) view.findViewById(R.id.lottery_condition);
        remainingTimeView = (LinearLayout) view.findViewById(R.id.lottery_remaining_time_view);
        remainingTimeText = (TextView) view.findViewById(R.id.lottery_remaining_time);
        sendGiftCountView = (LinearLayout) view.findViewById(R.id.lottery_send_gift_count_view);
        sendGiftCountText = (TextView) view.findViewById(R.id.lottery_send_gift_count);
        orText = (TextView) view.findViewById(R.id.lottery_text_or);
        partakeCountText = (TextView) view.findViewById(R.id.lottery_partake_count);
        sendButton = (ImageView) view.findViewById(R.id.lottery_send_button);
        hintText = (TextView) view.findViewById(R.id.lottery_hint);
        pauseView = (TextView) view.findViewById(R.id.lottery_pause);

        // 直播暂停中
        if (isPaused) {
            // The pause label only reflects the flag; the send button is still re-enabled just
            // below and is disabled only by showPauseState.
            pauseView.setVisibility(View.VISIBLE);
        } else {
            pauseView.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        //初始化发送按钮
        sendButton.setAlpha(1f);
        sendButton.setEnabled(true);

        updateViews();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lottery_close:
                dismiss();
                break;
            case R.id.lottery_send_button:
                // Users who do not follow the room get a centred toast and no event is posted.
                if (!LiveRoomInfo.getInstance().isFollow) {
                    showNotFollowToast();
                    return;
                }
                // For a danmu lottery, an event carrying the required danmu content is posted and
                // the dialog closes.
                if (type == TYPE_DANMU) {
                    if (getActivity() instanceof QupaiLiveActivity) {
                        QupaiLiveActivity.CoverUrlHolder event = new QupaiLiveActivity.CoverUrlHolder();
                        event.text = config.optString("content");
                        EventBus.getDefault().post(event);
                    } else if (getActivity() instanceof QupaiLiveActivity) {
                        QupaiLiveActivity.CoverUrlHolder event = new QupaiLiveActivity.CoverUrlHolder();
                        event.text = config.optString("content");
                        EventBus.getDefault().post(event);
                    }
                    dismiss();
                } else {
                    // For a gift lottery, the whole lottery JSON is posted and the dialog stays
                    // open, so the user can send several times.
                    if (type == TYPE_GIFT) {
                        if (getActivity() instanceof QupaiLiveActivity) {
                            QupaiLiveActivity.ConfigEvent event = new QupaiLiveActivity.ConfigEvent();
                            event.data = data;
                            EventBus.getDefault().post(event);
                        } else if (getActivity() instanceof QupaiLiveActivity) {
                            QupaiLiveActivity.JsonHolder event = new QupaiLiveActivity.JsonHolder();
                            event.data = data;
                            EventBus.getDefault().post(event);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores inputs only and touches no view, so it must be called before the dialog is shown.
     */
    public void setData(JSONObject data, List<RoomGiftsInfo.RoomGiftInfos> list, boolean isPause) {
        this.data = data;
        this.giftList = list;
        this.isPaused = isPause;
    }

    /**
     * Does nothing before the view exists (text view still null) or when the countdown row is
     * hidden because awardType is 1.
     */
    public void setRemainingTime(String text) {
        if (remainingTimeText == null || remainingTimeView.getVisibility() == View.GONE)
            return;
        remainingTimeText.setText(text);
    }

    /**
     * Reads type and config first, because the condition builder and the button background depend
     * on them.
     */
    private void updateViews() {
        config = data.optJSONObject("config");
        type = data.optInt("type");
        int fansLevel = data.optInt("fansLevel");

        titleView.setText(data.optString("awardName"));

        conditionView.setText(buildConditionText(type, config));

        // awardType 1 hides the countdown row; any other value, including a missing key (0), shows
        // it.
        if (data.optInt("awardType") != 1) {
            remainingTimeView.setVisibility(View.VISIBLE);
        } else {
            remainingTimeView.setVisibility(View.GONE);
        }

        // The gift-progress row shows only for gift lotteries with a non-zero giftNum target.
        if (type == TYPE_GIFT && config.optInt("giftNum") != 0) {
            sendGiftCountView.setVisibility(View.VISIBLE);
            sendGiftCountText.setText(buildSendGiftCountText(data));
        } else {
            sendGiftCountView.setVisibility(View.GONE);
        }

        // Both rows shown puts the "or" label between them; both hidden keeps its space with
        // INVISIBLE; exactly one shown removes it with GONE.
        if (remainingTimeView.getVisibility() == View.VISIBLE && sendGiftCountView.getVisibility() == View.VISIBLE) {
            orText.setVisibility(View.VISIBLE);
        } else if (remainingTimeView.getVisibility() == View.GONE && sendGiftCountView.getVisibility() == View.GONE) {
            orText.setVisibility(View.INVISIBLE);
        } else {
            orText.setVisibility(View.GONE);
        }

        partakeCountText.setText(buildPartakeCountText(data));

        // fansLevel 0 means no level limit; e.g. level 3 yields a hint naming level 3 as the
        // minimum.
        if (fansLevel == 0)
            hintText.setText("中奖后联系主播发放礼物");
        else
            hintText.setText("粉丝等级" + fansLevel + "级以上可参与，中奖后联系主播发放礼物");

        // Any type other than 0 or 1 keeps the layout's default button background.
        if (type == TYPE_DANMU)
            sendButton.setBackgroundResource(R.drawable.lottery_dialog_copy_danmu_button_bg);
        else if (type == TYPE_GIFT)
            sendButton.setBackgroundResource(R.drawable.lottery_dialog_send_gift_button_bg);
    }

    /**
     * Builds the condition line; unknown types return an empty builder.
     */
    private SpannableStringBuilder buildConditionText(int type, JSONObject config) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");//修改显示效果

        if (type == TYPE_DANMU) {
            String tempStringEx = "发送弹幕 \u201c" + config.optString("content") + "\u201d 参与";
            builder.append(tempStringEx);
            // Index 4 is the space after the four-character prefix and length-2 stops before the
            // trailing two characters. For content "666" the string has 13 chars and the span
            // 4..11 covers the quoted content with its spaces.
            builder.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.sp2px(14)), 4, tempStringEx.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_G_pure_white)), 4, tempStringEx.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (type == TYPE_GIFT) {
            // "赠送 " is 3 characters, so the icon placeholder appended below occupies indexes 3 to
            // 7.
            builder.append("赠送 ");
            // Finds the gift whose id equals config's pid; a cache hit sets the icon now,
            // otherwise a load starts and rebuilds this text on success.
            for (int i = 0; i < giftList.size(); i++) {
                if (giftList.get(i).id.equals(data.optJSONObject("config").optString("pid"))) {
                    if (bitmapCache != null && bitmapCache.get(giftList.get(i).mobileimg) != null)
                        giftBitmap = bitmapCache.get(giftList.get(i).mobileimg);
                    else
                        loadGiftImage(giftList.get(i).mobileimg);
                }
            }
            // Bounds are fixed to 24dp square, so the icon lines up with the text whatever the
            // bitmap's own size.
            Drawable dr = new BitmapDrawable(getResources(), giftBitmap);
            dr.setBounds(0, 0, ZhanqiApplication.dip2px(24), ZhanqiApplication.dip2px(24));//设置图片宽高
            DrawableSpan span = new DrawableSpan(dr);
            builder.append("gift");//gift只是占位符
            // The drawable span replaces exactly the 4-character placeholder, which is why the
            // placeholder text is never visible.
            builder.setSpan(span, 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" x" + config.optInt("count") + " 参与");
            // Starts at 7, just after the placeholder, and ends before the last two characters.
            // With count 5 the text has 13 chars and the span 7..11 covers " x5 ".
            builder.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.sp2px(14)), 7, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_G_pure_white)), 7, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    private SpannableStringBuilder buildPartakeCountText(JSONObject data) {
        // Both numbers become strings first so their lengths can locate the spans.
        String lotteryCountMax = data.optInt("lotteryNum") + "";
        String lotteryCount = data.optInt("userCnt") + "";
        String tempString = "开奖人数 " + lotteryCountMax + " 人  已有 " + lotteryCount + " 人参与派奖";

        SpannableStringBuilder builder = new SpannableStringBuilder(tempString);//修改显示效果
        // The 5-character prefix puts the max count at index 5. With lotteryNum 10 the span is
        // 5..7.
        builder.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.sp2px(10f)), 5, 5 + lotteryCountMax.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lottery_award_name)), 5, 5 + lotteryCountMax.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tail after the user count is 6 characters, so it ends at length-6. With userCnt 3
        // and lotteryNum 10 the text is 21 chars and the span is 14..15.
        builder.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.sp2px(10f)), tempString.length() - 6 - lotteryCount.length(), tempString.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lottery_award_name)), tempString.length() - 6 - lotteryCount.length(), tempString.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private SpannableStringBuilder buildSendGiftCountText(JSONObject data) {
        // Yields e.g. "3 /10" from giftCnt 3 and giftNum 10.
        String giftText = data.optInt("giftCnt") + " " + "/" + data.optJSONObject("config").optInt("giftNum");
        // Marks the end of the current count; with "3 /10" it is 1, so only "3" is enlarged and
        // coloured.
        int index = giftText.indexOf(" /");
        SpannableStringBuilder builder = new SpannableStringBuilder(giftText);
        // AbsoluteSizeSpan with an int is in pixels, not sp, unlike the other spans here.
        builder.setSpan(new AbsoluteSizeSpan(60), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lottery_award_name)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void showNotFollowToast() {
        Toast toast = Toast.makeText(getActivity(), R.string.lottery_not_follow, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Results arrive in a callback; failures leave the text with whatever icon it already had.
     */
    private void loadGiftImage(final String imageUrl) {
        FrescoUtil.loadBitmap(imageUrl, true, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // The pipeline's bitmap is only valid during this callback, so a copy is what
                    // gets kept and cached.
                    giftBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    bitmapCache.put(imageUrl, giftBitmap);
                    // The cache is filled even when the dialog is gone, but the views are only
                    // rebuilt while it is attached and showing.
                    if (isDetached() || getDialog() == null || !getDialog().isShowing())
                        return;
                    conditionView.setText(buildConditionText(type, config));
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
    }

    /**
     * Updates only the two count texts from the new JSON; row visibility and the stored data stay
     * as they were.
     */
    public void refreshCounts(JSONObject data) {
        if (isDetached() || getDialog() == null || !getDialog().isShowing())
            return;
        partakeCountText.setText(buildPartakeCountText(data));
        sendGiftCountText.setText(buildSendGiftCountText(data));
    }

    /**
     * No effect before the view exists; once shown, the send button stays dimmed and disabled
     * until the view is recreated.
     */
    public void showPauseState() {
        if (pauseView != null) {
            pauseView.setVisibility(View.VISIBLE);
            sendButton.setAlpha(0.5f); //禁用发送按钮
            sendButton.setEnabled(false);
        }
    }
}
