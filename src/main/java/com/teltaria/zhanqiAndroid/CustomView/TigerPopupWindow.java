/*
 * Shows a full-screen slot-machine popup with four digit wheels that spin to a prize amount
 * returned by a lottery request. Pressing start, or calling setCode with captcha answers, disables
 * the button and posts the draw. On success the amount is split into four digits, the wheels are
 * started 500 ms apart, the remaining chance count is lowered and the registered listener is told.
 * When the fourth wheel stops, the digits read back from the wheels are checked against the
 * amount, and on a mismatch the wheels are snapped to the expected digits. A separate request
 * loads an optional ad image that is shown only inside its start and end time and opens a web page
 * when tapped. The request callbacks write the target digits, unit and coinType into fields, and
 * the scroll listener reads them back.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.TigerInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.framework.widgets.wheelview.OnWheelChangedListener;
import com.teltaria.zhanqiAndroid.SlotMachine.OnWheelScrollListener;
import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.zhanqiAndroid.SlotMachine.adapter.AbstractWheelAdapter;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.net.ApiClient;
import app.util3.ApiUrls;
import app.core.JsonResponseHandler;
import app.ad.core.util.Logger;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TigerPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Maps a wheel position to its digit. Each position holds its own index, so the adapter shows
     * 0 to 9 and the scroll listener reads a stopped position back as the same digit. Its length
     * also sets the wheel item count.
     */
    private int[] item = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Target digit for each wheel, 1 being the ones place and 4 the thousands place.
     * setTigerWheelScroll sets them, and the scroll listener uses them to snap the wheels if the
     * read-back value disagrees.
     */
    private int wheel_end_1, wheel_end_2, wheel_end_3, wheel_end_4;
    /**
     * result_1 to result_4 are the digits read from the stopped wheels, and result_unit is their
     * recombined value. unit is the amount the server returned for the current draw.
     */
    private int result_unit, result_1, result_2, result_3, result_4, unit;


    private WheelView wheel1, wheel2, wheel3, wheel4;
    private View tigerPop;
    private Context mContext;
    private TigerInfo mTigerInfo;
    private ImageView mStartButton;
    private ImageView mTigerCloseBtn;
    private TextView mTigerInfoText;
    private FrescoImage mTigerAdImg;
    private String message;
    /**
     * Prize type from the last successful draw. Only 1 and 3 pick a result message when the last
     * wheel stops.
     */
    private int coinType;
    /**
     * Link and title from the ad response. The ad click opens a page only when both are non-empty.
     */
    private String mTigerUrl = null;
    private String mTigerTitle = null;

    // 接口回调
    private OnTigerLotteryListener mOnTigerLotteryListener;
    /**
     * Parses the ad's startTime and endTime. A value that does not match this pattern makes the
     * parse throw, and the ad handler then logs the error.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public TigerPopupWindow(Context mContext, TigerInfo mTigerInfo) {
        super(mContext);

        this.mTigerInfo = mTigerInfo;
        this.mContext = mContext;
        // PopupWindow Init
        tigerPop = LayoutInflater.from(mContext).inflate(R.layout.zqm_tiger_pop_layout, null);
        setContentView(tigerPop);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Find View
        mTigerInfoText = (TextView) tigerPop.findViewById(R.id.zqm_tiger_title_text);
        mStartButton = (ImageView) tigerPop.findViewById(R.id.zqm_tiger_start);
        mStartButton.setOnClickListener(this);
        mTigerCloseBtn = (ImageView) tigerPop.findViewById(R.id.zqm_tiger_close);
        mTigerCloseBtn.setOnClickListener(this);
        mTigerAdImg = (FrescoImage) tigerPop.findViewById(R.id.zqm_tiger_ad);
        mTigerAdImg.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // optString yields an empty string for a missing
                                               // key, so an ad without a url or title does nothing
                                               // when tapped.
                                               if (!TextUtils.isEmpty(mTigerUrl) && !TextUtils.isEmpty(mTigerTitle)) {
                                                   Intent intent = new Intent(mContext, WebViewActivity.class);
                                                   intent.putExtra("title", mTigerTitle);
                                                   intent.putExtra("url", mTigerUrl);
                                                   mContext.startActivity(intent);
                                               }
                                           }
                                       }
        );

        // Init Wheels
        initWheel(R.id.zqm_tiger_wheel_1);
        initWheel(R.id.zqm_tiger_wheel_2);
        initWheel(R.id.zqm_tiger_wheel_3);
        initWheel(R.id.zqm_tiger_wheel_4);

        // Created on the constructing thread. It later runs the delayed starts of wheels 2 to 4,
        // so it must exist before any draw succeeds.
        mHandler = new Handler();
        // ScrollFinished is still false here, so updateState only sets the chance text and enables
        // the button, without resetting the wheels.
        updateState();
        getTigerAD();
    }

    private Handler mHandler;

    /**
     * 抽奖成功回调接口
     */
    public interface OnTigerLotteryListener {
        /**
         * Invoked after each successful draw. The only call here passes true for isShow, along
         * with the prize amount and the type code from the response.
         */
        void onTigerLotteryListener(boolean isShow, int unit, int type);
    }

    public void setOnTigerLotteryListener(OnTigerLotteryListener onTigerLotteryListener) {
        mOnTigerLotteryListener = onTigerLotteryListener;
    }

    /**
     * Loads the popup ad list and uses only its first entry. A null or empty list hides the image.
     */
    private void getTigerAD() {
        ApiClient.get(ApiUrls.getTigerAdUrl(), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONArray code, String msg) throws JSONException {
                super.onSuccess(code, msg);
                try {
                    if (code == null || code.length() == 0) {
                        Logger.debug("no popupad");
                        mTigerAdImg.setVisibility(View.GONE);

                        return;
                    }

                    JSONObject adObject = code.optJSONObject(0);
                    String pic = adObject.optString("pic");
                    mTigerUrl = adObject.optString("url");
                    mTigerTitle = adObject.optString("title");
                    String startTime = adObject.optString("startTime");
                    String endTime = adObject.optString("endTime");
                    // A malformed time throws here, and the catch below only logs it, so the image
                    // keeps whatever visibility it had.
                    long start = sdf.parse(startTime).getTime();
                    long end = sdf.parse(endTime).getTime();
                    long now = System.currentTimeMillis();
                    // Outside the start/end window the view is hidden.
                    if (now >= start && now <= end) {
                        mTigerAdImg.setImageURI(pic);
                        mTigerAdImg.setVisibility(View.VISIBLE);
                    } else {
                        mTigerAdImg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.error("load popup ad error", e);
                }
            }
        });
    }

    /**
     * Each time the popup is shown, refreshes the chance text and re-enables start. It also resets
     * the wheels to 0 if a spin has finished since the last close.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        updateState();
    }

    /**
     * Runs the same start sequence as the start button but sends captcha answers with the draw.
     * The map should hold the geetest_challenge, geetest_seccode and geetest_validate keys,
     * because Map.get returns null for any missing one.
     */
    public void setCode(Map<String, String> captchaData) {
        mStartButton.setEnabled(false);
        mStartButton.setImageResource(R.drawable.zqm_tiger_btn_active);
        message = "正在摇奖...";
        setTigerInfoText(message);
        getTigerLottery(captchaData);
    }

    /**
     * 更新数据
     */
    private void updateState() {
        // Shows the chance count held in mTigerInfo, which each successful draw lowers by one.
        message = "还有" + mTigerInfo.getChance() + "次机会哦";
        setTigerInfoText(message);
        mStartButton.setEnabled(true);
        // The wheels return to item 0 only once a spin has completed. Before the first spin they
        // are already at 0 from initWheel.
        if (tigerPop != null && ScrollFinished) {
            againWheelView(R.id.zqm_tiger_wheel_1);
            againWheelView(R.id.zqm_tiger_wheel_2);
            againWheelView(R.id.zqm_tiger_wheel_3);
            againWheelView(R.id.zqm_tiger_wheel_4);
        }
    }

    private void againWheelView(int position) {
        WheelView wheel = getWheel(position);
        wheel.setCurrentItem(0);
    }

    private void setTigerInfoText(String str) {
        mTigerInfoText.setText(str);
    }

    // Init WheelView
    private void initWheel(int id) {
        WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new TigerWheelAdapter(mContext));
        wheel.setVisibleItems(1);
        wheel.setCurrentItem(0);
        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        wheel.setCyclic(true);
        wheel.setEnabled(false);
    }

    // Get WheelView
    private WheelView getWheel(int id) {
        return (WheelView) tigerPop.findViewById(id);
    }

    // Reset the wheel and scroll it towards its end digit
    private void WheelStart(int wheel_id, int end) {
        WheelView mWheel = getWheel(wheel_id);
        mWheel.setCurrentItem(0);
        // Starting from item 0, an offset of end - 350 is congruent to end modulo the 10 cyclic
        // items, because 350 is 35 whole turns. For end 7 the offset is -343, which is 7 modulo
        // 10. Every wheel scrolls for 3000 ms.
        mWheel.scroll(end - 350, 3000);
    }

    /**
     * Reads each wheel's digit when its spin stops and keeps a reference to that wheel. The fourth
     * wheel finishes the round.
     */
    private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The fourth wheel starts 1500 ms after the first and every wheel spins for 3000 ms,
            // so it is expected to stop last. By then wheel1 to wheel3 and result_1 to result_3
            // are already set.
            switch (wheel.getId()) {
                case R.id.zqm_tiger_wheel_1:
                    result_1 = (item[wheel.getCurrentItem()]);
                    wheel1 = new WheelView(mContext);
                    wheel1 = wheel;
                    break;
                case R.id.zqm_tiger_wheel_2:
                    result_2 = (item[wheel.getCurrentItem()]);
                    wheel2 = new WheelView(mContext);
                    wheel2 = wheel;
                    break;
                case R.id.zqm_tiger_wheel_3:
                    result_3 = (item[wheel.getCurrentItem()]);
                    wheel3 = new WheelView(mContext);
                    wheel3 = wheel;
                    break;
                case R.id.zqm_tiger_wheel_4:
                    mStartButton.setEnabled(true);
                    mStartButton.setImageResource(R.drawable.zqm_tiger_start_btn);
                    // Types other than 1 and 3 leave message at the in-progress text set when the
                    // draw began.
                    if (coinType == 1) {
                        message = "恭喜你，获得" + unit + "金币！";
                    } else if (coinType == 3) {
                        message = "恭喜你，获得" + unit + "子弹！";
                    }
                    setTigerInfoText(message);
                    ScrollFinished = true;
                    result_4 = (item[wheel.getCurrentItem()]);
                    // Recombines the digits. For example, stopped digits 3, 7, 5 and 2 on wheels 1
                    // to 4 give 2*1000 + 5*100 + 7*10 + 3 = 2573, which must equal unit.
                    result_unit = result_4 * 1000 + result_3 * 100 + result_2 * 10 + result_1;
                    wheel4 = new WheelView(mContext);
                    wheel4 = wheel;

                    // On a mismatch the wheels jump straight to the digits split from unit, and a
                    // toast tells the user to go by the text at the top.
                    if (result_unit != unit) {
                        wheel1.setCurrentItem(wheel_end_1);
                        wheel2.setCurrentItem(wheel_end_2);
                        wheel3.setCurrentItem(wheel_end_3);
                        wheel4.setCurrentItem(wheel_end_4);
                        showMessage("抱歉，老虎机出故障了，获得金币按转盘顶部提示为准！");
                    }
                    break;
            }
        }
    };


    /**
     * Set when the fourth wheel stops and cleared on close. It gates the wheel reset in
     * updateState.
     */
    private boolean ScrollFinished = false;
    /**
     * Wheel changed listener
     */
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    };

    /**
     * Tiger Wheel adapter
     */
    private class TigerWheelAdapter extends AbstractWheelAdapter {
        /**
         * Shared by every item view the adapter builds.
         */
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        private Context context;

        /**
         * Initializes a new instance of TigerWheelAdapter.
         */
        public TigerWheelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemsCount() {
            return item.length;
        }

        /**
         * Reuses convertView when one is given, otherwise builds a new TextView. It restyles the
         * view on every call as 44 sp bold brown text showing item[index].
         */
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView itemText;
            if (convertView != null) {
                itemText = (TextView) convertView;
            } else {
                itemText = new TextView(context);
            }
            itemText.setLayoutParams(params);
            itemText.setTextSize(44.0F);
            itemText.setTextColor(context.getResources().getColor(R.color.brown));
            itemText.setTypeface(null, Typeface.BOLD);
            itemText.setText(String.valueOf(item[index]));
            return itemText;
        }
    }

    /**
     * Close clears ScrollFinished before dismissing, so the next showAtLocation skips the wheel
     * reset. Start disables the button and sends the draw without captcha data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zqm_tiger_close:
                ScrollFinished = false;
                dismiss();
                break;
            case R.id.zqm_tiger_start:
                mStartButton.setEnabled(false);
                mStartButton.setImageResource(R.drawable.zqm_tiger_btn_active);
                message = "正在摇奖...";
                setTigerInfoText(message);
                getTigerLottery(null);
                break;
        }
    }

    /**
     * 获取抽奖信息
     */
    private void getTigerLottery(Map<String, String> data) {
        // Records a click event named live_tiger_result_onClick before the request is sent.
        ZhanqiApplication.getCountData("live_tiger_result_onClick", null);

        // The draw is tied to the room id held by the LiveRoomInfo singleton.
        String url = ApiUrls.getTigerLotteryUrl(LiveRoomInfo.getInstance().roomID);

        RequestParams params = new RequestParams();
        // Without captcha data, only a header is added through ApiClient and the params stay
        // empty. With data, the three geetest answers and geetest_ver 3.0 are posted.
        if (data == null) {
            ApiClient.addHeader("Zhanqi-Mobile", "Zhanqi.tv");
        } else {
            params.put("geetest_challenge", data.get("geetest_challenge"));
            params.put("geetest_seccode", data.get("geetest_seccode"));
            params.put("geetest_validate", data.get("geetest_validate"));
            params.add("geetest_ver", "3.0");
        }

        ApiClient.post(url, params, new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            protected void onSuccess(JSONObject code, String msg) throws JSONException {
                // optInt returns 0 for a missing field, so a response without unit spins every
                // wheel to 0.
                coinType = code.optInt("type");
                unit = code.optInt("unit");
                // The wheels start before the chance count drops and before the listener is told,
                // so the listener receives the new amount while the spin is still running.
                setTigerWheelScroll(unit);
                mTigerInfo.setChance(mTigerInfo.getChance() - 1);
                if (mOnTigerLotteryListener != null) {
                    mOnTigerLotteryListener.onTigerLotteryListener(true, unit, coinType);
                }
                super.onSuccess(code, msg);
            }

            @Override
            protected void onFail(int code, String msg) {
                String errMsg;
                // Each listed code shows a dialog and leaves the info text at the in-progress
                // message. Any other code writes a generic text into the info line and passes that
                // text, not the server's, to super.onFail.
                switch (code) {
                    case 1005: // 没有抽奖机会
                        errMsg = "您暂时没有抽奖机会，待会再来吧!";
                        ShowDialog(errMsg);
                        break;
                    case 1008: // 正在抽奖
                        errMsg = "您正在抽奖中!";
                        ShowDialog(errMsg);
                        break;
                    case 1009: // 活动暂停
                        errMsg = "活动暂停!";
                        ShowDialog(errMsg);
                        break;
                    case 1010: // 活动结束
                        errMsg = "活动结束!";
                        ShowDialog(errMsg);
                        break;
                    case 1011: // 需要绑定手机号
                        errMsg = "抽奖需要绑定手机号!";
                        ShowDialog(errMsg);
                        break;
                    case 1012: // 当前直播间没有抽奖机会
                        errMsg = "当前直播间没有抽奖机会!去其他直播间试试吧";
                        ShowDialog(errMsg);
                        break;
                    case 1013: // 抽奖需要关注主播
                        errMsg = "抽奖需要关注主播";
                        ShowDialog(errMsg);
                        break;
                    case 1015: // 今日抽完
                        errMsg = "抱歉，今日摇奖机会已用完!";
                        ShowDialog(errMsg);
                        break;
                    default:
                        errMsg = "摇奖机坏了";
                        msg = errMsg;
                        setTigerInfoText(errMsg);
                        break;
                }
                // Re-enabled after every failure code so another draw can be started.
                mStartButton.setEnabled(true);
                super.onFail(code, msg);
            }

            @Override
            protected void onNetworkError(int code) {
                // The start button is re-enabled after a network error so the draw can be retried.
                showError("连接超时，请检查网络连接");
                mStartButton.setEnabled(true);
                super.onNetworkError(code);
            }
        });
    }

    protected void setTigerWheelScroll(int unit) {
        // Splits unit into place digits, so 2573 gives wheel_end_4 2, wheel_end_3 5, wheel_end_2 7
        // and wheel_end_1 3. Integer division already truncates, so floor leaves the values
        // unchanged.
        wheel_end_4 = (int) Math.floor(unit / 1000);
        wheel_end_3 = ((int) Math.floor(unit / 100)) % 10;
        wheel_end_2 = ((int) Math.floor(unit / 10)) % 10;
        wheel_end_1 = unit % 10;
        // Wheel 1 starts at once, and wheels 2 to 4 follow at 500, 1000 and 1500 ms on mHandler.
        // Each runnable reads its wheel_end field only when it runs.
        WheelStart(R.id.zqm_tiger_wheel_1, wheel_end_1);
        mHandler.postDelayed(wheel_2, 500);
        mHandler.postDelayed(wheel_3, 1000);
        mHandler.postDelayed(wheel_4, 1500);
    }

    /**
     * Each runnable starts one later wheel. They are fields, so the same instances are posted on
     * every draw.
     */
    Runnable wheel_2 = new Runnable() {
        @Override
        public void run() {
            WheelStart(R.id.zqm_tiger_wheel_2, wheel_end_2);
        }
    };
    Runnable wheel_3 = new Runnable() {
        @Override
        public void run() {
            WheelStart(R.id.zqm_tiger_wheel_3, wheel_end_3);
        }
    };
    Runnable wheel_4 = new Runnable() {
        @Override
        public void run() {
            WheelStart(R.id.zqm_tiger_wheel_4, wheel_end_4);
        }
    };

    /**
     * mContext must be an Activity because of the cast below. The dialog is not shown while that
     * Activity is finishing.
     */
    private void ShowDialog(String msg) {
        if (mContext != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }
                    );
            if (!((Activity) mContext).isFinishing()) {
                builder.create().show();
            }
        }
    }

    /**
     * Shows a long toast, used here for the mismatch notice.
     */
    private void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }
}
