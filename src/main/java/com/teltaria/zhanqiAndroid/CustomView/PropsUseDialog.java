/*
 * Shows one Props item in a dialog (image, name, price, owned count, validity text, description)
 * and lets the user pick a use count and press use. Each press is sent to an OnPropsUseListener by
 * the prop's numeric type. PropsUseHandler is one such listener: it either posts an HTTP request
 * or starts an activity, writes server results back into the same Props object, and ends
 * successful requests in onPropsUsed, whose body here is empty. Call setProps before the dialog is
 * first shown, because onCreate runs update, which reads mProps. setEnv decides which availability
 * rule gates the buttons.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.PropsExchangeActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserNicknameEditActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.net.ApiClient;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.RepeatListener;
import com.teltaria.zhanqiAndroid.common.RetrofitRequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, so all button handling goes through one switch on view id.
 * isCreated separates setup before the views exist from refreshes after.
 */
public class PropsUseDialog extends Dialog implements View.OnClickListener {

    /**
     * PropsUseHandler passes its chosen request code to startActivityForResult for the rename and
     * exchange screens, so the caller's onActivityResult must check for the same value.
     */
    public static final int REQUEST_CODE_USE_ACTIVITY = 3211;
    public static final int REQUEST_CODE_USE_FRAGMENT = 3212;

    /**
     * Only isPropsAvailable reads the stored environment. ENV_USER_CENTER uses the prop's
     * user-center flag, and the three live-room values share the room and game check. ENV_TOPIC
     * and any unknown value leave the result false, which disables every control.
     */
    public static final int ENV_USER_CENTER = 0;
    public static final int ENV_TOPIC = 1;
    public static final int ENV_LIVE_ROOM = 2;
    public static final int ENV_LIVE_ROOM_LANDSCAPE = 3;
    public static final int ENV_BEAUTY_LIVE_ROOM = 4;

    /**
     * Set to true only at the end of onCreate. Until then the view fields are null, so setProps
     * skips update.
     */
    private boolean isCreated;

    private ImageView iv_close;
    private TextView tv_own;
    private FrescoImage iv_img;
    private TextView tv_name;
    private View ll_price;
    private TextView tv_price;
    private TextView tv_time;
    private TextView tv_desc;
    private TextView tv_not_open_desc;
    private RelativeLayout rl_number;
    private TextView tv_number_min;
    private TextView tv_number_dec;
    private TextView tv_number;
    private TextView tv_number_inc;
    private TextView tv_number_max;
    private TextView tv_use;

    /**
     * If setEnv is never called, this stays 0, which equals ENV_USER_CENTER.
     */
    private int mEnv;
    private Context mContext;

    private Props mProps;

    /**
     * Used only by setPropsRange, which multiplies second timestamps by 1000 before formatting
     * them.
     */
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    private OnPropsUseListener mOnPropsUseListener;

    /**
     * The context is kept for inflating the layout, reading string resources and building the
     * package-charge confirmation dialog.
     */
    public PropsUseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public PropsUseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_props, null);
        setContentView(view);

        iv_close = ((ImageView) view.findViewById(R.id.iv_close));
        iv_img = ((FrescoImage) view.findViewById(R.id.iv_img));
        tv_name = ((TextView) view.findViewById(R.id.tv_name));
        ll_price = view.findViewById(R.id.ll_price);
        tv_price = ((TextView) view.findViewById(R.id.tv_price));
        tv_own = ((TextView) view.findViewById(R.id.tv_own));
        tv_time = ((TextView) view.findViewById(R.id.tv_time));
        tv_desc = ((TextView) view.findViewById(R.id.tv_desc));
        tv_not_open_desc = ((TextView) view.findViewById(R.id.tv_not_open_desc));
        rl_number = ((RelativeLayout) view.findViewById(R.id.rl_number));
        tv_number_min = ((TextView) view.findViewById(R.id.tv_number_min));
        tv_number_dec = ((TextView) view.findViewById(R.id.tv_number_dec));
        tv_number = ((TextView) view.findViewById(R.id.tv_number));
        tv_number_inc = ((TextView) view.findViewById(R.id.tv_number_inc));
        tv_number_max = ((TextView) view.findViewById(R.id.tv_number_max));
        tv_use = ((TextView) view.findViewById(R.id.tv_use));

        // Every control that can be clicked goes to onClick. The decrement and increment buttons
        // also get a touch listener below.
        iv_close.setOnClickListener(this);
        tv_number_min.setOnClickListener(this);
        tv_number_dec.setOnClickListener(this);
        tv_number_inc.setOnClickListener(this);
        tv_number_max.setOnClickListener(this);
        tv_use.setOnClickListener(this);

        // Each repeat calls performClick, which re-enters onClick. Holding decrement or increment
        // therefore keeps stepping the count, at a pace set by the 50L argument.
        RepeatListener repeatListener = new RepeatListener(new RepeatListener.OnRepeatListener() {
            @Override
            public void onRepeat(View view) {
                view.performClick();
            }
        }, 50L);

        tv_number_dec.setOnTouchListener(repeatListener);
        tv_number_inc.setOnTouchListener(repeatListener);

        // This runs before isCreated is set and reads mProps directly, so props must already be
        // assigned when the dialog is first shown.
        update();

        isCreated = true;
    }

    @Override
    public void onClick(View v) {
        // The chosen count lives only as text in tv_number. Every branch parses it back or
        // rewrites it, and it is copied into the Props only when use is pressed.
        switch (v.getId()) {

            case R.id.iv_close:

                hide();

                break;

            case R.id.tv_number_min:

                // Resets the count to the floor of 1, the same lower bound the decrement branch
                // keeps.
                tv_number.setText(String.valueOf(1));

                break;

            case R.id.tv_number_dec:

                // Never goes below 1. For example, text "2" becomes "1", and "1" stays "1".
                int number_dec = Integer.valueOf(tv_number.getText().toString());
                if (number_dec > 1) {
                    tv_number.setText(String.valueOf(number_dec - 1));
                }

                break;

            case R.id.tv_number_inc:

                // Capped at getTotalUseCount. With a total of 5, "4" becomes "5", and "5" stays
                // "5".
                int number_inc = Integer.valueOf(tv_number.getText().toString());
                if (number_inc < mProps.getTotalUseCount()) {
                    tv_number.setText(String.valueOf(number_inc + 1));
                }

                break;

            case R.id.tv_number_max:

                // Jumps straight to the cap. This can be below 1 if the total is 0, but update
                // disables these buttons in that case.
                tv_number.setText(String.valueOf(mProps.getTotalUseCount()));

                break;

            case R.id.tv_use:

                // Nothing happens without a listener. It also needs a non-null prop with a
                // positive count and at least one id in pIds.
                if (mOnPropsUseListener != null) {

                    if (mProps != null && mProps.getCount() > 0 && mProps.getpIds() != null && mProps.getpIds().length != 0) {
                        // Only multi-use props take the count from the text. Single-use props keep
                        // the useCount they already had, which update displays.
                        if (mProps.isMultiUse()) {
                            mProps.setUseCount(Integer.valueOf(tv_number.getText().toString()));
                        }

                        // Types 1 to 10 each map to one listener method, in the order given in
                        // OnPropsUseListener. Any other type calls nothing, yet still reaches the
                        // close check below.
                        switch (mProps.getType()) {
                            case 1:

                                // 礼物
                                mOnPropsUseListener.onUseGift(mProps);

                                break;
                            case 2:

                                // 礼包
                                if (mProps.getUseCharge() > 0) {
                                    new AlertDialog.Builder(mContext)
                                            .setMessage(String.format(mContext.getResources().getString(R.string.props_package_use_charge), mProps.getUseCharge()))
                                            .setPositiveButton(R.string.props_ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mOnPropsUseListener.onUsePackage(mProps);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(R.string.props_cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create().show();
                                } else {
                                    mOnPropsUseListener.onUsePackage(mProps);
                                }

                                break;
                            case 3:

                                // 改名卡
                                mOnPropsUseListener.onUseChangeName(mProps);

                                break;
                            case 4:

                                // 彩色弹幕
                                mOnPropsUseListener.onUseColorfulComment(mProps);

                                break;
                            case 5:

                                // 坐骑
                                mOnPropsUseListener.onUseCar(mProps);

                                break;
                            case 6:

                                // 喇叭
                                mOnPropsUseListener.onUseHorn(mProps);

                                break;
                            case 7:

                                // 零钱
                                mOnPropsUseListener.onUseCurrency(mProps);

                                break;
                            case 8:

                                // 经验
                                mOnPropsUseListener.onUseExp(mProps);

                                break;
                            case 9:

                                // 道具碎片
                                mOnPropsUseListener.onUseFragment(mProps);

                                break;
                            case 10:

                                // 兑换
                                mOnPropsUseListener.onUseExchange(mProps);

                                break;

                        }

                        // Runs right after dispatch. For a charged package this can close the
                        // dialog while the confirmation is still waiting for an answer.
                        if (mProps.shouldCloseUseDialog()) {
                            hide();
                        }
                    }
                }

                break;

        }
    }

    /**
     * Returns this so setters can be chained. Before onCreate it only stores the prop, and
     * onCreate later renders it.
     */
    public PropsUseDialog setProps(Props props) {
        this.mProps = props;

        if (isCreated) {
            update();
        }

        return this;
    }

    public PropsUseDialog setOnPropsUseListener(OnPropsUseListener onPropsUseListener) {
        this.mOnPropsUseListener = onPropsUseListener;

        return this;
    }

    /**
     * Does not call update. A change after creation affects the enabled state only on the next
     * update, for example through setProps.
     */
    public PropsUseDialog setEnv(int env) {
        this.mEnv = env;

        return this;
    }

    /**
     * Rewrites every view from mProps. It needs onCreate to have run and mProps to be non-null. It
     * is called from onCreate and again from setProps.
     */
    public void update() {
        iv_img.setImageURI(mProps.getLargeImg());

        tv_name.setText(mProps.getName());
        // A null or empty price text hides the whole price row, not just the value.
        if (!TextUtils.isEmpty(mProps.getPriceTxt())) {
            ll_price.setVisibility(View.VISIBLE);
            tv_price.setText(mProps.getPriceTxt());
        } else {
            ll_price.setVisibility(View.GONE);
        }
        tv_own.setText(String.valueOf(mProps.getCount()));

        // Aging type 0 means permanent, 1 is a countdown to the end time, and 2 is a date range.
        // Any other value leaves tv_time with whatever it showed before.
        switch (mProps.getAgingType()) {
            case 0:

                tv_time.setText(R.string.props_time_permanent);

                break;
            case 1:

                setPropsDuration(mProps);

                break;
            case 2:

                setPropsRange(mProps);

                break;
        }

        tv_desc.setText(mProps.getDesc());

        // The notice is shown exactly when the prop cannot be handled. This matches the first
        // condition in isPropsAvailable.
        tv_not_open_desc.setVisibility(mProps.canBeHandled() ? View.GONE : View.VISIBLE);

        if (mProps.isMultiUse()) {
            rl_number.setVisibility(View.VISIBLE);
        } else {
            rl_number.setVisibility(View.GONE);
        }
        // Set even for single-use props, whose number row is hidden. This keeps the text parseable
        // if the visibility changes.
        tv_number.setText(String.valueOf(mProps.getUseCount()));

        tv_use.setText(mProps.getUseText());

        // All five controls switch together. They are enabled only when the prop passes the
        // environment and time checks and has a positive total use count.
        if (isPropsAvailable(mProps) && mProps.getTotalUseCount() > 0) {
            tv_number_min.setEnabled(true);
            tv_number_dec.setEnabled(true);
            tv_number_inc.setEnabled(true);
            tv_number_max.setEnabled(true);
            tv_use.setEnabled(true);
        } else {
            tv_number_min.setEnabled(false);
            tv_number_dec.setEnabled(false);
            tv_number_inc.setEnabled(false);
            tv_number_max.setEnabled(false);
            tv_use.setEnabled(false);
        }
    }

    /**
     * End time is in seconds. Remaining minutes use integer division, so partial minutes are
     * dropped.
     */
    private void setPropsDuration(Props props) {
        if (props != null) {
            long endTime = props.getEndTime();
            long hours = 0;
            // An end time 30 minutes ahead gives 30, so hours and days stay 0 and the text is
            // "不足1小时". A past end time gives a negative value and falls through to "已过期".
            long minutes = (endTime * 1000 - System.currentTimeMillis()) / 1000 / 60;
            if (minutes > 0) {
                hours = minutes / 60;
            }
            long days = 0;
            if (hours > 0) {
                days = hours / 24;
            }
            String duration;
            if (days > 0) {
                // A partial day rounds up. For example, 3000 minutes gives hours 50 and days 2,
                // shown as "剩余3天", while exactly 48 hours shows 2 days.
                duration = "剩余" + (minutes % (24 * 60) > 0 ? days + 1 : days) + "天";
            } else if (hours > 0) {
                // A partial hour rounds up. For example, 90 minutes gives hours 1, shown as
                // "剩余2小时", while exactly 60 minutes shows 1 hour. From 1 to 59 minutes the text
                // falls through to "不足1小时".
                duration = "剩余" + (minutes % 60 > 0 ? hours + 1 : hours) + "小时";
            } else if (minutes > 0) {
                duration = "不足1小时";
            } else {
                duration = "已过期";
            }
            // The expired text is shown on its own. Other texts go into a resource format. The
            // stacked format is used when there is more than one id and at least one count, and it
            // shows the first count next to the duration.
            if ("已过期".equals(duration)) {
                tv_time.setText(duration);
            } else {
                if (props.getpIds().length > 1 && props.getpCounts().length > 0) {
                    tv_time.setText(String.format(mContext.getResources().getString(R.string.props_time_duration_stacked), props.getpCounts()[0], duration));
                } else {
                    tv_time.setText(String.format(mContext.getResources().getString(R.string.props_time_duration), duration));
                }
            }
        }
    }

    /**
     * Begin and end are seconds converted to milliseconds. They are shown as two formatted days
     * joined by "~".
     */
    private void setPropsRange(Props props) {
        if (props != null) {
            tv_time.setText(mDayFormat.format(props.getBeginTime() * 1000L) + "~" + mDayFormat.format(props.getEndTime() * 1000L));
        }
    }

    /**
     * Starts as false, and each check can only keep it false or set it. The prop must be
     * handleable, and the VIP level in the LiveRoomInfo singleton must be at least the prop's
     * required level.
     */
    private boolean isPropsAvailable(Props props) {
        boolean result = false;

        if (props.canBeHandled() && LiveRoomInfo.getInstance().vlevel >= props.getVipLevel()) {
            // Permanent props skip the time window. For the others, begin 1000 and end 2000
            // seconds give a window of 1,000,000 to 2,000,000 ms. A current time of 2,500,000 ms
            // is outside it, so the method returns false.
            if (props.getAgingType() != 0) {
                // 过期不可用
                long current = System.currentTimeMillis();
                long start = props.getBeginTime() * 1000L;
                long end = props.getEndTime() * 1000L;
                // Both ends are inclusive, so a current time exactly equal to the start or the end
                // counts as valid.
                if (current < start || current > end) {
                    return result;
                }
            }

            switch (mEnv) {
                case ENV_USER_CENTER:

                    result = props.isUserCenterAvailable();

                    break;
                case ENV_LIVE_ROOM:
                case ENV_LIVE_ROOM_LANDSCAPE:
                case ENV_BEAUTY_LIVE_ROOM:

                    // An empty room or game id in LiveRoomInfo becomes -1. When both lists are
                    // present, the prop must match both. When one list is present, only that one
                    // is checked. For example, gameIds [5], no roomIds and gameID "5" give true.
                    // With neither list, the result stays false.
                    if (props.isAllRoomAvailable()) {
                        result = true;
                    } else {
                        int[] gameIds = props.getGameIds();
                        int[] roomIds = props.getRoomIds();

                        int gameId = TextUtils.isEmpty(LiveRoomInfo.getInstance().gameID) ? -1 : Integer.valueOf(LiveRoomInfo.getInstance().gameID);
                        int roomId = TextUtils.isEmpty(LiveRoomInfo.getInstance().roomID) ? -1 : Integer.valueOf(LiveRoomInfo.getInstance().roomID);

                        boolean isValid0 = gameIds != null && gameIds.length > 0;
                        boolean isValid1 = roomIds != null && roomIds.length > 0;

                        if (isValid0 && isValid1) {
                            result = contains(gameIds, gameId) && contains(roomIds, roomId);
                        } else if (isValid0) {
                            result = contains(gameIds, gameId);
                        } else if (isValid1) {
                            result = contains(roomIds, roomId);
                        }
                    }

                    break;

            }
        }

        return result;
    }

    /**
     * Linear scan that stops at the first match. An empty array returns false.
     */
    private boolean contains(int[] array, int value) {
        boolean result = false;

        for (int element : array) {
            if (element == value) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Matches strings with equals and stops at the first hit. It returns false for an empty array.
     */
    private boolean contains(String[] array, String value) {
        boolean result = false;

        for (String element : array) {
            if (element.equals(value)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * The number in each Javadoc is the prop type that onClick dispatches to that method.
     */
    public interface OnPropsUseListener {
        /**
         * 使用礼物（1）
         */
        void onUseGift(Props props);

        /**
         * 使用礼包（2）
         */
        void onUsePackage(Props props);

        /**
         * 使用改名卡（3）
         */
        void onUseChangeName(Props props);

        /**
         * 使用彩色弹幕（4）
         */
        void onUseColorfulComment(Props props);

        /**
         * 使用坐骑（5）
         */
        void onUseCar(Props props);

        /**
         * 使用喇叭（6）
         */
        void onUseHorn(Props props);

        /**
         * 使用零钱（7）
         */
        void onUseCurrency(Props props);

        /**
         * 使用经验（8）
         */
        void onUseExp(Props props);

        /**
         * 使用道具碎片（9）
         */
        void onUseFragment(Props props);

        /**
         * 使用兑换（10）
         */
        void onUseExchange(Props props);

    }

    /**
     * Reports a finished use. The count is either the requested count or a server-reported amount,
     * depending on the caller.
     */
    public interface OnPropsUsedListener {
        /**
         * 处理完返回结果
         */
        void onPropsUsed(Props props, int useCount);
    }

    /**
     * The activity is used for toasts, for inflating the package result view and for starting
     * activities with requestCode. The network handlers change the Props they receive in place
     * before calling onPropsUsed.
     */
    public static class PropsUseHandler implements View.OnClickListener, OnPropsUseListener, OnPropsUsedListener {
        private int requestCode = REQUEST_CODE_USE_ACTIVITY;

        private Activity activity;

        /**
         * Built on the first non-empty package result and reused afterwards. Only its text is
         * replaced on later opens.
         */
        private AlertDialog useResultDialog;
        private TextView useResultText;

        public PropsUseHandler(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        /**
         * Registered only on the close button of the package result view, so it just dismisses
         * that dialog.
         */
        @Override
        public void onClick(View v) {
            if (useResultDialog != null) {
                useResultDialog.dismiss();
            }
        }

        @Override
        public void onUseGift(final Props props) {
            // Sends the requested count, the prop id, every id in pIds and the current room id. On
            // success it copies the ids, counts and time window from the parsed response into the
            // same Props, then reports the requested count.
            String url = ApiUrls.propGiftPageUrl();
            // Captured before the asynchronous request, so the reported count matches what was
            // sent even if useCount changes later.
            final int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            params.put("pid", props.getId());
            int[] pids = props.getpIds();
            params.put("id[]", params.asList(pids));
            params.put("roomId", LiveRoomInfo.getInstance().roomID);
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response, String txt) throws JSONException {
                    Toast.makeText(activity, R.string.props_gift_used, Toast.LENGTH_SHORT).show();
                    Props usedProps = Props.parseProps(response, true);
                    props.setpIds(usedProps.getpIds());
                    props.setpCounts(usedProps.getpCounts());
                    props.setBeginTime(usedProps.getBeginTime());
                    props.setEndTime(usedProps.getEndTime());

                    PropsUseHandler.this.onPropsUsed(props, count);
                }

                @Override
                public void onFail(int responseCode, String error_msg) {
                    Toast.makeText(activity, error_msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onUsePackage(final Props props) {
            String url = ApiUrls.openPackagePageUrl();
            RetrofitRequestParams params = new RetrofitRequestParams();
            int[] pids = props.getpIds();
            // Only the ids are sent. No count goes with the request, and onPropsUsed below always
            // reports 1.
            params.put("pid[]", params.asList(pids));
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONArray array, String txt) throws JSONException {
                    // Each reward is added as "name x count" plus a full-width comma, and the
                    // final comma is then deleted. Rewards A x 2 and B x 1 become "恭喜您获得 A x 2，B x
                    // 1".
                    if (array != null && array.length() > 0) {
                        StringBuilder builder = new StringBuilder("恭喜您获得 ");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            builder.append(object.optString("name")).append(" x ").append(object.optString("count")).append("，");
                        }
                        builder.delete(builder.length() - 1, builder.length());
                        if (useResultDialog == null) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_props_package, null);
                            AlertDialog.Builder builder_dialog = new AlertDialog.Builder(activity, R.style.UserInfoDialog)
                                    .setView(view);

                            useResultText = (TextView) view.findViewById(R.id.tv_text);
                            TextView tv_close = (TextView) view.findViewById(R.id.tv_close);

                            tv_close.setOnClickListener(PropsUseHandler.this);

                            useResultDialog = builder_dialog.create();
                        }
                        useResultText.setText(builder);
                        useResultDialog.show();

                        // The width is set after show. It becomes 280 dp converted to pixels by
                        // dip2px, and the height wraps the content.
                        Window window = useResultDialog.getWindow();
                        if (window != null) {
                            window.setLayout(ZhanqiApplication.dip2px(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }

                    // Stores the charge as a negative gold change on the Props. This runs even
                    // when the reward array is empty or null.
                    props.setGold(-props.getUseCharge());

                    PropsUseHandler.this.onPropsUsed(props, 1);
                }

                @Override
                public void onFail(int responseCode, String error_msg) {
                    Toast.makeText(activity, error_msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onUseChangeName(Props props) {
            // Starts the nickname editor with type 2, useType 1 and all prop ids. Game and room
            // ids are -1 when missing. The outcome arrives through onActivityResult with
            // requestCode, not through onPropsUsed.
            Intent changeIntent = new Intent(activity, UserNicknameEditActivity.class);
            changeIntent.putExtra("type", 2);
            changeIntent.putExtra("gameId", TextUtils.isEmpty(LiveRoomInfo.getInstance().gameID) ? -1 : Integer.valueOf(LiveRoomInfo.getInstance().gameID).intValue());
            changeIntent.putExtra("roomId", TextUtils.isEmpty(LiveRoomInfo.getInstance().roomID) ? -1 : Integer.valueOf(LiveRoomInfo.getInstance().roomID).intValue());
            changeIntent.putExtra("useType", 1);
            changeIntent.putExtra("useId", props.getpIds());
            activity.startActivityForResult(changeIntent, requestCode);
        }

        /**
         * Types 4, 5 and 6 only show a toast. They send no request and never reach onPropsUsed.
         */
        @Override
        public void onUseColorfulComment(Props props) {
            Toast.makeText(activity, R.string.props_not_open_colorfulcomment, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUseCar(Props props) {
            Toast.makeText(activity, R.string.props_not_open, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUseHorn(Props props) {
            Toast.makeText(activity, R.string.props_not_open, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUseCurrency(final Props props) {
            // A positive gold amount wins the toast over coin, and no toast is shown when both are
            // 0. Both amounts are stored on the Props, and the requested count is reported.
            String url = ApiUrls.useCurrencyPageUrl();
            final int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            int[] pids = props.getpIds();
            params.put("pid[]", params.asList(pids));
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response, String txt) throws JSONException {
                    int gold = response.optInt("gold");
                    int coin = response.optInt("coin");
                    String text = null;
                    if (gold > 0) {
                        text = String.format(activity.getResources().getString(R.string.props_currency_used), gold, "金");
                    } else if (coin > 0) {
                        text = String.format(activity.getResources().getString(R.string.props_currency_used), coin, "战旗");
                    }
                    if (text != null) {
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                    }
                    props.setGold(gold);
                    props.setCoin(coin);

                    PropsUseHandler.this.onPropsUsed(props, count);
                }

                @Override
                public void onFail(int responseCode, String error_msg) {
                    Toast.makeText(activity, error_msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onUseExp(final Props props) {
            // Reports the experience amount from the response's "count" field instead of the
            // requested count. onPropsUsed runs even when that amount is 0.
            String url = ApiUrls.useExpcardPageUrl();
            final int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            int[] pids = props.getpIds();
            params.put("pid[]", params.asList(pids));
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response, String txt) throws JSONException {
                    int exp = response.optInt("count");
                    if (exp > 0) {
                        Toast.makeText(activity, String.format(activity.getResources().getString(R.string.props_exp_used), exp), Toast.LENGTH_SHORT).show();
                    }

                    PropsUseHandler.this.onPropsUsed(props, exp);
                }

                @Override
                public void onFail(int responseCode, String error_msg) {
                    Toast.makeText(activity, error_msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onUseFragment(final Props props) {
            // The toast uses the response's "name" and "count". As with experience, the reported
            // value is the server's count, not the requested one.
            String url = ApiUrls.compPageUrl();
            final int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            int[] pids = props.getpIds();
            params.put("pid[]", params.asList(pids));
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response, String txt) throws JSONException {
                    String pName = response.optString("name");
                    int exp = response.optInt("count");
                    if (exp > 0) {
                        Toast.makeText(activity, String.format(activity.getResources().getString(R.string.props_fragment_used), pName, exp), Toast.LENGTH_SHORT).show();
                    }

                    PropsUseHandler.this.onPropsUsed(props, exp);
                }

                @Override
                public void onFail(int responseCode, String error_msg) {
                    Toast.makeText(activity, error_msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onUseExchange(final Props props) {
            // Passes only the prop id to the exchange screen. The result comes back through
            // requestCode.
            Intent exchangeIntent = new Intent(activity, PropsExchangeActivity.class);
            exchangeIntent.putExtra("id", props.getId());
            activity.startActivityForResult(exchangeIntent, requestCode);
        }

        /**
         * Every successful network use ends here. Failures only show the server message as a toast
         * and never call this method.
         */
        @Override
        public void onPropsUsed(Props props, int count) {

        }

    }
}
