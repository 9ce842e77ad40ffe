/*
 * Shows the details of one prop item in a dialog, decides whether it may be used in the current
 * environment, and passes the use action to a listener callback chosen by the prop's type code.
 * Callers set the environment, the listener and the prop before the dialog is created. onCreate
 * inflates the views and runs the first refresh, and after that setProps refreshes at once. The
 * number stepper edits a count that is copied into the prop as its use count when use is pressed.
 * ActivityPropsUseListener carries out each action, either by posting to server endpoints through
 * RxJava chains bound to the activity lifecycle or by starting other activities, and on success
 * calls consume to lower the owned count.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.GuardPurchaseActivity;
import com.teltaria.zhanqiAndroid.Activty.PropsExchangeActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserNicknameEditActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.RetrofitRequestParams;

import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.RepeatTouchListener;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is its own click listener for the close, stepper and use views, and onClick tells
 * them apart by view id.
 */
public class PropsUseDialog extends Dialog implements View.OnClickListener {
    /**
     * Environment codes are stored by setEnv and read by canUse. The user center allows only props
     * flagged for it, and room, activity and game share the room and game matching rules.
     * Playback, like any unknown code, never allows use.
     */
    public static final int ENV_USER_CENTER = 0;
    public static final int ENV_PLAYBACK = 1;
    public static final int ENV_ROOM = 2;
    public static final int ENV_ACTIVITY = 3;
    public static final int ENV_GAME = 4;

    public static final int REQUEST_CODE_PROPS = 3211;
    public static final int REQUEST_CODE_PROPS_EXT = 3212;

    /**
     * Kept from the constructor to inflate the layout, read string resources for the time and
     * charge texts, and build the charge confirmation dialog.
     */
    private Context context;
    private ImageView closeButton;
    private FrescoImage image;
    private TextView nameView;
    private View priceLayout;
    private TextView priceView;
    private TextView ownView;
    private TextView timeView;
    private TextView descView;
    private TextView notOpenView;
    private RelativeLayout numberLayout;
    private TextView numberMinView;
    private TextView numberDecView;
    private TextView numberView;
    private TextView numberIncView;
    private TextView numberMaxView;
    private TextView useView;

    /**
     * The prop being displayed. refresh and the stepper cases of onClick dereference it directly,
     * so it must be set before the dialog is created or clicked.
     */
    private Props props;
    private PropsUseListener listener;
    /**
     * Stays 0, the user center code, if setEnv is never called. It is read only when canUse runs
     * during refresh.
     */
    private int env;
    /**
     * Set at the end of onCreate. Until then every view field is null, so setProps only stores the
     * prop and onCreate does the first refresh.
     */
    private boolean viewCreated;
    /**
     * Formats timestamps as year, month and day joined by dots, using the device's default locale
     * and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public PropsUseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PropsUseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Linear scan that returns on the first match. An empty array returns false. Callers check for
     * null and empty arrays before calling.
     */
    private boolean contains(int[] array, int value) {
        for (int i : array) {
            if (i == value) return true;
        }
        return false;
    }

    /**
     * Compares with equals on each element in turn, so a null element would throw, while an empty
     * array returns false.
     */
    private boolean containsString(String[] array, String value) {
        for (String s : array) {
            if (s.equals(value)) return true;
        }
        return false;
    }

    /**
     * 判断是否满足使用条件
     */
    private boolean canUse(Props props) {
        // The first gate is the prop's own handled flag, which refresh also uses to show or hide
        // the not-open text.
        if (!props.canBeHandled()) {
            return false;
        }
        // 判断是否是指定等级
        if (LiveRoomInfo.getInstance().vlevel < props.getVipLevel()) {
            return false;
        }
        // 判断是否过期
        if (props.getAgingType() != 0 && !props.isStackedProps()) {
            long now = System.currentTimeMillis();
            long begin = props.getBeginTime() * 1000L;
            long end = props.getEndTime() * 1000L;
            if (now < begin || now > end) {
                return false;
            }
        }
        // The time and level checks above apply in every environment. Only after they pass does
        // the environment decide.
        switch (env) {
            case ENV_USER_CENTER:
                return props.isUserCenterAvailable();
            case ENV_ROOM:
            case ENV_ACTIVITY:
            case ENV_GAME:
                // 可通用道具
                if (props.isAllRoomAvailable()) {
                    return true;
                }
                // 只能在指定的游戏或房间使用的道具
                int[] gameIds = props.getGameIds();
                int[] roomIds = props.getRoomIds();
                // A missing game or room id becomes -1, which matches no listed id. A non-numeric
                // id would make Integer.valueOf throw NumberFormatException.
                int gameId = TextUtils.isEmpty(LiveRoomInfo.getInstance().gameID) ? -1 : Integer.valueOf(LiveRoomInfo.getInstance().gameID);
                int roomId = TextUtils.isEmpty(LiveRoomInfo.getInstance().roomID) ? -1 : Integer.valueOf(LiveRoomInfo.getInstance().roomID);

                boolean gameIdsExist = gameIds != null && gameIds.length > 0;
                boolean roomIdsExist = roomIds != null && roomIds.length > 0;

                // When both lists are present the prop needs a match in each. With gameIds {5} and
                // roomIds {100, 200}, game 5 in room 200 passes but game 5 in room 300 fails. A
                // prop with neither list and no all-room flag is refused everywhere.
                if (gameIdsExist && roomIdsExist) {
                    return contains(gameIds, gameId) && contains(roomIds, roomId);
                } else if (gameIdsExist) {
                    return contains(gameIds, gameId);
                } else if (roomIdsExist) {
                    return contains(roomIds, roomId);
                } else {
                    return false;
                }
            // Playback and any unrecognized environment code fall through to a refusal.
            case ENV_PLAYBACK:
            default:
                return false;
        }
    }

    /**
     * 显示剩余时间（按天、小时计算）
     */
    private void showRemainTime(final Props props) {
        // Called by refresh for aging type 1. The text is built in minutes, hours and days, then
        // placed into a stacked or plain resource format.
        if (props == null) {
            return;
        }
        // Whole minutes left, truncated. Less than a minute, or a negative value, ends in the
        // expired branch. For example, 30 minutes left gives hours 0 and days 0, so the text is
        // "不足1小时". Thirty seconds left gives remain 0 and counts as expired.
        long remain = (props.getEndTime() * 1000L - System.currentTimeMillis()) / 1000 / 60;
        long hours = remain / 60;
        long days = hours / 24;
        String remainText;
        if (days > 0) {
            String suffix = "天";
            // A partial day rounds up, so 50 hours left shows "剩余3天", while exactly 48 hours
            // shows 2 days.
            suffix = (remain % (24 * 60) > 0 ? days + 1 : days) + suffix;
            remainText = "剩余" + suffix;
        } else if (hours > 0) {
            String suffix = "小时";
            // A partial hour rounds up, so 90 minutes left shows "剩余2小时", while exactly 60
            // minutes shows 1 hour.
            suffix = (remain % 60 > 0 ? hours + 1 : hours) + suffix;
            remainText = "剩余" + suffix;
        } else {
            if (remain > 0) {
                remainText = "不足1小时";
            } else {
                remainText = "已过期";
            }
        }
        // The expired case is found by comparing the built text. Stacked props put the first entry
        // of getpCounts into their format, so that array must hold at least one element whenever
        // the prop is stacked.
        if ("已过期".equals(remainText)) {
            if (props.isStackedProps()) {
                timeView.setText(String.format(context.getResources().getString(R.string.props_time_expire_stacked), props.getpCounts()[0]));
            } else {
                timeView.setText(R.string.props_time_expire);
            }
        } else {
            // Stacked props show both the first stacked count and the remaining time. Other props
            // show only the remaining time.
            if (props.isStackedProps()) {
                String format = context.getResources().getString(R.string.props_time_duration_stacked);
                timeView.setText(String.format(format, props.getpCounts()[0], remainText));
            } else {
                String format = context.getResources().getString(R.string.props_time_duration);
                timeView.setText(String.format(format, remainText));
            }
        }
    }

    /**
     * Called by refresh for aging type 2. It renders the begin and end seconds as two dates joined
     * by a tilde, with no check against the current time.
     */
    private void showDateRange(final Props props) {
        if (props == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(dateFormat.format(props.getBeginTime() * 1000L));
        sb.append("~");
        sb.append(dateFormat.format(props.getEndTime() * 1000L));
        timeView.setText(sb.toString());
    }

    /**
     * Returns this so the setters can be chained. The value is read only when canUse next runs,
     * during refresh.
     */
    public PropsUseDialog setEnv(int env) {
        this.env = env;
        return this;
    }

    /**
     * A null listener makes the use button do nothing. The stepper still works.
     */
    public PropsUseDialog setListener(PropsUseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Before onCreate this only stores the prop. Afterwards it refreshes the views at once, so a
     * shown dialog can be pointed at a different prop.
     */
    public PropsUseDialog setProps(Props props) {
        this.props = props;
        if (viewCreated) refresh();
        return this;
    }

    /**
     * Rebuilds every view from the current prop. It needs the views inflated, which is why
     * setProps calls it only after viewCreated is set.
     */
    public void refresh() {
        image.setImageURI(props.getLargeImg());
        nameView.setText(props.getName());
        // The price row is hidden when the price text is null or empty, and shown with that text
        // otherwise.
        if (!TextUtils.isEmpty(props.getPriceTxt())) {
            priceLayout.setVisibility(View.VISIBLE);
            priceView.setText(props.getPriceTxt());
        } else {
            priceLayout.setVisibility(View.GONE);
        }
        ownView.setText(String.valueOf(props.getCount()));
        // Aging type 0 shows a permanent label, 1 counts down the remaining time, and 2 shows the
        // date range. Any other value leaves whatever time text was there before.
        switch (props.getAgingType()) {
            case 0:
                timeView.setText(R.string.props_time_permanent);
                break;
            case 1:
                showRemainTime(props);
                break;
            case 2:
                showDateRange(props);
                break;
            default:
                break;
        }
        descView.setText(props.getDesc());
        if (props.canBeHandled()) {
            notOpenView.setVisibility(View.GONE);
        } else {
            notOpenView.setVisibility(View.VISIBLE);
        }
        // Only multi-use props show the stepper. Single-use props keep it hidden, but its text is
        // still set below.
        if (props.isMultiUse()) {
            numberLayout.setVisibility(View.VISIBLE);
        } else {
            numberLayout.setVisibility(View.GONE);
        }
        // The stepper starts from the prop's stored use count. The use click writes the edited
        // value back there.
        numberView.setText(String.valueOf(props.getUseCount()));
        useView.setText(props.getUseText());
        // All four stepper controls and the use button are enabled or disabled together. They are
        // enabled only when canUse passes and at least one use is available, so a total use count
        // of 0 disables them even for an otherwise usable prop.
        if (canUse(props) && props.getTotalUseCount() > 0) {
            numberMinView.setEnabled(true);
            numberDecView.setEnabled(true);
            numberIncView.setEnabled(true);
            numberMaxView.setEnabled(true);
            useView.setEnabled(true);
        } else {
            numberMinView.setEnabled(false);
            numberDecView.setEnabled(false);
            numberIncView.setEnabled(false);
            numberMaxView.setEnabled(false);
            useView.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // hide keeps the dialog instance and its views, so a later show reuses them
                // without running onCreate again.
                hide();
                break;
            case R.id.tv_number_min:
                numberView.setText(String.valueOf(1));
                break;
            case R.id.tv_number_dec:
                // Steps down only while the value is above 1, so 1 is the floor. The minimum
                // button jumps straight to it.
                int decrement = Integer.valueOf(numberView.getText().toString());
                if (decrement > 1) {
                    numberView.setText(String.valueOf(decrement - 1));
                }
                break;
            case R.id.tv_number_inc:
                // Steps up only while the value is below the total use count. With a total of 3
                // the value goes 1, 2, 3 and then stays. The maximum button jumps straight to the
                // total.
                int increment = Integer.valueOf(numberView.getText().toString());
                if (increment < props.getTotalUseCount()) {
                    numberView.setText(String.valueOf(increment + 1));
                }
                break;
            case R.id.tv_number_max:
                numberView.setText(String.valueOf(props.getTotalUseCount()));
                break;
            case R.id.tv_use:
                // Use needs a listener, an owned count above zero and at least one pid. Otherwise
                // the click does nothing and the dialog stays open.
                if (listener == null || props == null || props.getCount() <= 0 || props.getpIds() == null || props.getpIds().length == 0) {
                    break;
                }
                // Only multi-use props take the stepper value. Single-use props keep their
                // existing use count, which the listener reads through getUseCount for the
                // request.
                if (props.isMultiUse()) {
                    props.setUseCount(Integer.valueOf(numberView.getText().toString()));
                }
                // Maps the prop's type code to one listener callback. An unknown code calls
                // nothing, but the close check below still runs.
                switch (props.getType()) {
                    case 2:
                        // A bundle with a positive use charge asks the user to confirm the charge
                        // first, and useBundle runs only from the positive button. Without a
                        // charge it runs at once.
                        if (props.getUseCharge() > 0) {
                            Dialog dialog = new AlertDialog.Builder(context)
                                    .setMessage(String.format(
                                            context.getResources().getString(R.string.props_package_use_charge),
                                            props.getUseCharge()))
                                    .setPositiveButton(R.string.props_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            listener.useBundle(props);
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton(R.string.props_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                        } else {
                            listener.useBundle(props);
                        }
                        break;
                    case 7:
                        listener.useCurrency(props);
                        break;
                    case 3:
                        listener.useNickname(props);
                        break;
                    case 9:
                        listener.useNameCard(props);
                        break;
                    case 14:
                        listener.useGift(props);
                        break;
                    case 8:
                        listener.useExp(props);
                        break;
                    case 5:
                        listener.useCar(props);
                        break;
                    case 1:
                        listener.useRefresh(props);
                        break;
                    case 10:
                        listener.useExchange(props);
                        break;
                    case 11:
                        listener.useInteractive(props);
                        break;
                    case 15:
                        listener.useFree(props);
                        break;
                    case 6:
                        listener.showNotOpen(props);
                        break;
                    case 12:
                        listener.showNotOpenYet(props);
                        break;
                    case 4:
                        listener.showColorfulNotOpen(props);
                        break;
                    case 13:
                        listener.showInteractiveNotOpen(props);
                        break;
                    case 16:
                        listener.useGuard(props);
                        break;
                    case 17:
                        listener.useGuardExtend(props);
                        break;
                    default:
                        break;
                }
                // This check runs right after dispatch, before any network result comes back, so
                // in the charged bundle case this dialog can be hidden while the confirmation
                // dialog is still open.
                if (props.shouldCloseUseDialog()) {
                    hide();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_props, null);
        setContentView(view);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        image = (FrescoImage) view.findViewById(R.id.iv_img);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        priceLayout = view.findViewById(R.id.ll_price);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        ownView = (TextView) view.findViewById(R.id.tv_own);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        notOpenView = (TextView) view.findViewById(R.id.tv_not_open_desc);
        numberLayout = (RelativeLayout) view.findViewById(R.id.rl_number);
        numberMinView = (TextView) view.findViewById(R.id.tv_number_min);
        numberDecView = (TextView) view.findViewById(R.id.tv_number_dec);
        numberView = (TextView) view.findViewById(R.id.tv_number);
        numberIncView = (TextView) view.findViewById(R.id.tv_number_inc);
        numberMaxView = (TextView) view.findViewById(R.id.tv_number_max);
        useView = (TextView) view.findViewById(R.id.tv_use);

        closeButton.setOnClickListener(this);
        numberMinView.setOnClickListener(this);
        numberDecView.setOnClickListener(this);
        numberIncView.setOnClickListener(this);
        numberMaxView.setOnClickListener(this);
        useView.setOnClickListener(this);

        // Holding the decrement or increment view makes the repeat listener call performClick, so
        // each repeat goes through the same bounds in onClick as a single tap.
        RepeatTouchListener repeatTouchListener = new RepeatTouchListener(new RepeatTouchListener.OnRepeatListener() {
            @Override
            public void onRepeat(View view) {
                view.performClick();
            }
        }, 50L);
        numberDecView.setOnTouchListener(repeatTouchListener);
        numberIncView.setOnTouchListener(repeatTouchListener);

        // viewCreated is set only after this first refresh, so any later setProps refreshes
        // directly.
        refresh();
        viewCreated = true;
    }

    /**
     * Lowers the prop's owned count after a use. ActivityPropsUseListener subtracts the
     * consumption from the count on the prop object.
     */
    public interface PropsConsumer {
        void consume(Props props, int consumption);
    }

    /**
     * One callback per prop type code dispatched from onClick, plus consume inherited from
     * PropsConsumer.
     */
    public interface PropsUseListener extends PropsConsumer {
        void useBundle(Props props);

        void useCurrency(Props props);

        void useNickname(Props props);

        void useNameCard(Props props);

        void useGift(Props props);

        void useExp(Props props);

        void useCar(Props props);

        void useRefresh(Props props);

        void useExchange(Props props);

        void useInteractive(Props props);

        void showNotOpen(Props props);

        void showNotOpenYet(Props props);

        void showColorfulNotOpen(Props props);

        void showInteractiveNotOpen(Props props);

        void useFree(Props props);

        void useGuard(Props props);

        void useGuardExtend(Props props);
    }

    /**
     * Every callback returns without doing anything. It can be passed where a listener is
     * required, or subclassed to override only a few callbacks.
     */
    public static class EmptyPropsUseListener implements PropsUseListener {
        @Override
        public void consume(Props props, int consumption) {
        }

        @Override
        public void useBundle(Props props) {
        }

        @Override
        public void useCurrency(Props props) {
        }

        @Override
        public void useNickname(Props props) {
        }

        @Override
        public void useNameCard(Props props) {
        }

        @Override
        public void useGift(Props props) {
        }

        @Override
        public void useExp(Props props) {
        }

        @Override
        public void useCar(Props props) {
        }

        @Override
        public void useRefresh(Props props) {
        }

        @Override
        public void useExchange(Props props) {
        }

        @Override
        public void useInteractive(Props props) {
        }

        @Override
        public void showNotOpen(Props props) {
        }

        @Override
        public void showNotOpenYet(Props props) {
        }

        @Override
        public void showColorfulNotOpen(Props props) {
        }

        @Override
        public void showInteractiveNotOpen(Props props) {
        }

        @Override
        public void useFree(Props props) {
        }

        @Override
        public void useGuard(Props props) {

        }

        @Override
        public void useGuardExtend(Props props) {
        }
    }

    /**
     * Carries out each use within a BaseActivity. Requests run on the io scheduler, results arrive
     * on the main thread, and bindToLifecycle ties each chain to the activity. Successful uses
     * call consume, and failures show a toast with the error message from the subscriber.
     */
    public static class ActivityPropsUseListener implements PropsUseListener, View.OnClickListener {
        private BaseActivity activity;
        /**
         * Passed to startActivityForResult for the nickname and exchange screens. The guard
         * purchase screen uses its own literal code.
         */
        private int requestCode;
        /**
         * The bundle result dialog and its text view are built on the first bundle use that
         * returns rewards, then reused. onClick dismisses this dialog.
         */
        private AlertDialog dialog;
        private TextView textView;

        public ActivityPropsUseListener(BaseActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        /**
         * 使用之后减少数量
         *
         * @param props props
         */
        @Override
        public void consume(Props props, int consumption) {
            // No floor at zero: count 5 with consumption 2 leaves 3, and a consumption above the
            // count leaves a negative value.
            props.setCount(props.getCount() - consumption);
        }

        /**
         * 大礼包
         *
         * @param props props
         */
        @Override
        public void useBundle(final Props props) {
            // Posts the prop's pids and expects a JSON array of granted rewards, each with a name
            // and a count.
            String url = ApiUrls.openPackagePageUrl();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("pid[]", params.asList(props.getpIds()));
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONArray>() {
                        @Override
                        public JSONArray apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONArray.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONArray>() {
                        @Override
                        public void onNext(JSONArray data) {
                            if (data != null && data.length() > 0) {
                                // Appends "name x count" plus a full-width comma for each reward,
                                // then deletes the trailing comma. Two rewards A and B give "恭喜您获得
                                // A x 1，B x 2".
                                StringBuilder sb = new StringBuilder("恭喜您获得 ");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject obj = data.optJSONObject(i);
                                    sb.append(obj.optString("name"));
                                    sb.append(" x ");
                                    sb.append(obj.optString("count"));
                                    sb.append("，");
                                }
                                sb.delete(sb.length() - 1, sb.length());

                                if (dialog == null) {
                                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_props_package, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserInfoDialog)
                                            .setView(view);
                                    textView = (TextView) view.findViewById(R.id.tv_text);
                                    ((TextView) view.findViewById(R.id.tv_close)).setOnClickListener(ActivityPropsUseListener.this);
                                    dialog = builder.create();
                                }
                                textView.setText(sb);
                                dialog.show();
                                // The width is set after show, to 280 dp converted to pixels, and
                                // the height wraps the content.
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                            }
                            // 记录扣除的使用费用
                            props.setGold(-props.getUseCharge());
                            // A bundle always consumes exactly one, whatever the use count, and
                            // this runs even when the reward list is empty or null.
                            consume(props, 1);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * 货币
         *
         * @param props props
         */
        @Override
        public void useCurrency(final Props props) {
            // Sends the chosen use count with the pids. The response reports the gold and coin
            // amounts granted.
            String url = ApiUrls.useCurrencyPageUrl();
            int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            params.put("pid[]", params.asList(props.getpIds()));
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONObject>() {
                        @Override
                        public JSONObject apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONObject.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            String message = null;
                            int gold = data.optInt("gold");
                            int coin = data.optInt("coin");
                            // Gold takes precedence: when both amounts are positive only gold is
                            // toasted, and when neither is positive no toast appears.
                            if (gold > 0) {
                                message = String.format(
                                        activity.getResources().getString(R.string.props_currency_used),
                                        gold, "金");
                            } else if (coin > 0) {
                                message = String.format(
                                        activity.getResources().getString(R.string.props_currency_used),
                                        coin, "战旗");
                            }
                            if (message != null) {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                            // Both amounts are stored on the prop even when zero, and then the
                            // requested count, captured before the request, is consumed.
                            props.setGold(gold);
                            props.setCoin(coin);
                            consume(props, count);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * 昵称设置卡
         *
         * @param props props
         */
        @Override
        public void useNickname(Props props) {
            // Opens the nickname editor for a result, passing the current game and room ids, or -1
            // when absent, along with the pids. Nothing is consumed here.
            Intent intent = new Intent(activity, UserNicknameEditActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("gameId", TextUtils.isEmpty(LiveRoomInfo.getInstance().gameID) ? -1 :
                    Integer.valueOf(LiveRoomInfo.getInstance().gameID));
            intent.putExtra("roomId", TextUtils.isEmpty(LiveRoomInfo.getInstance().roomID) ? -1 :
                    Integer.valueOf(LiveRoomInfo.getInstance().roomID));
            intent.putExtra("useType", 1);
            intent.putExtra("useId", props.getpIds());
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * 组合卡
         *
         * @param props props
         */
        @Override
        public void useNameCard(final Props props) {
            // Posts the chosen count and pids. The count consumed afterwards is the one the server
            // returns, not the requested one.
            String url = ApiUrls.compPageUrl();
            int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            params.put("pid[]", params.asList(props.getpIds()));
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONObject>() {
                        @Override
                        public JSONObject apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONObject.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            String name = data.optString("name");
                            // This inner count comes from the response and shadows the requested
                            // count. If it is 0, no toast is shown and consume leaves the owned
                            // count unchanged.
                            int count = data.optInt("count");
                            if (count > 0) {
                                String message =
                                        String.format(activity.getResources().getString(R.string.props_fragment_used), name, count);
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                            consume(props, count);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * 礼物
         *
         * @param props props
         */
        @Override
        public void useGift(final Props props) {
            // Sends the prop id, the pids as id[] and the current room. Success always shows the
            // same toast and consumes one.
            String url = ApiUrls.useFireworksPageUrl();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("pid", props.getId());
            params.put("id[]", params.asList(props.getpIds()));
            params.put("roomId", LiveRoomInfo.getInstance().roomID);
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONObject>() {
                        @Override
                        public JSONObject apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONObject.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            Toast.makeText(activity, R.string.props_gift_used, Toast.LENGTH_SHORT).show();
                            consume(props, 1);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * 经验卡
         *
         * @param props props
         */
        @Override
        public void useExp(final Props props) {
            // Same request shape as the name card. The count consumed is the one the server
            // reports, and a 0 shows no toast and changes nothing.
            String url = ApiUrls.useExpcardPageUrl();
            int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            params.put("pid[]", params.asList(props.getpIds()));
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONObject>() {
                        @Override
                        public JSONObject apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONObject.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            int count = data.optInt("count");
                            if (count > 0) {
                                String message =
                                        String.format(activity.getResources().getString(R.string.props_exp_used), count);
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                            consume(props, count);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * 座驾
         *
         * @param props props
         */
        @Override
        public void useCar(final Props props) {
            // Sends the count, prop id and pids. The car object in the response decides what
            // happens next.
            String url = ApiUrls.propCarPageUrl();
            int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            params.put("pid", props.getId());
            params.put("id[]", params.asList(props.getpIds()));
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONObject>() {
                        @Override
                        public JSONObject apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONObject.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            final JSONObject car = data.optJSONObject("car");
                            // If the response has no car object, nothing is shown and nothing is
                            // consumed.
                            if (car != null) {
                                // 座驾未启用时询问是否启用
                                if (car.optInt("using", 0) == 0) {
                                    AlertDialog dialog = new AlertDialog.Builder(activity)
                                            .setTitle(R.string.props_car_alert_title)
                                            .setMessage(R.string.props_car_alert_message)
                                            .setPositiveButton(R.string.props_car_alert_ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    operateCar(car);
                                                }
                                            }).setNegativeButton(R.string.props_car_alert_cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    dialog.show();
                                } else {
                                    Toast.makeText(activity, R.string.props_car_toast, Toast.LENGTH_SHORT).show();
                                }
                                // The requested count is consumed whether or not the user accepts
                                // the switch in the confirmation dialog.
                                consume(props, count);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * 刷新卡
         *
         * @param props props
         */
        @Override
        public void useRefresh(final Props props) {
            // Posts the chosen count, prop id, pids and current room.
            String url = ApiUrls.propGiftPageUrl();
            int count = props.getUseCount();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", count);
            params.put("pid", props.getId());
            params.put("id[]", params.asList(props.getpIds()));
            params.put("roomId", LiveRoomInfo.getInstance().roomID);
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONObject>() {
                        @Override
                        public JSONObject apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONObject.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            Toast.makeText(activity, R.string.props_gift_used, Toast.LENGTH_SHORT).show();
                            // The response is parsed back into a prop, and its pids, stacked
                            // counts and time window replace the local ones, so later uses send
                            // the new pids and refresh shows the new window. Then the requested
                            // count is consumed.
                            Props p = Props.parseProps(data, true);
                            props.setpIds(p.getpIds());
                            props.setpCounts(p.getpCounts());
                            props.setBeginTime(p.getBeginTime());
                            props.setEndTime(p.getEndTime());
                            consume(props, count);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * 兑换卡
         *
         * @param props props
         */
        @Override
        public void useExchange(Props props) {
            // Passes only the prop id to the exchange screen, and consumes nothing here.
            Intent intent = new Intent(activity, PropsExchangeActivity.class);
            intent.putExtra("id", props.getId());
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * 未开放
         *
         * @param props props
         */
        @Override
        public void showNotOpen(Props props) {
            // Shares the same not-open message with showNotOpenYet.
            Toast.makeText(activity, R.string.props_not_open, Toast.LENGTH_SHORT).show();
        }

        /**
         * 未开放 - 即将开放
         *
         * @param props props
         */
        @Override
        public void showNotOpenYet(Props props) {
            Toast.makeText(activity, R.string.props_not_open, Toast.LENGTH_SHORT).show();
        }

        /**
         * 未开放 - 彩色发言
         *
         * @param props props
         */
        @Override
        public void showColorfulNotOpen(Props props) {
            Toast.makeText(activity, R.string.props_not_open_colorfulcomment, Toast.LENGTH_SHORT).show();
        }

        /**
         * 未开放 - 互动道具
         *
         * @param props props
         */
        @Override
        public void showInteractiveNotOpen(Props props) {
            Toast.makeText(activity, R.string.props_not_open_interactive, Toast.LENGTH_SHORT).show();
        }

        /**
         * 互动道具
         *
         * @param props props
         */
        @Override
        public void useInteractive(Props props) {
            // Always sends a count of 1 with the room, prop id and pids, through a dedicated API
            // method instead of the generic form post.
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", 1);
            params.put("roomId", LiveRoomInfo.getInstance().roomID);
            params.put("pid", props.getId());
            params.put("id[]", params.asList(props.getpIds()));

            EsportApiProvider.getApi().useInteractiveProps(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // ApiException messages are shown as they are, and other errors use
                            // the generic error message. The toasts use the application context
                            // rather than the activity.
                            if (e instanceof ApiException) {
                                Toast.makeText(ZhanqiApplication.mContext, "" + ((ApiException) e).getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ZhanqiApplication.mContext, getErrorMessage(e), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // Success shows a fixed text through the application context and
                            // consumes one.
                            Toast.makeText(ZhanqiApplication.mContext, "使用成功！", Toast.LENGTH_SHORT).show();
                            consume(props, 1);
                        }
                    });
        }

        //免费道具
        @Override
        public void useFree(Props props) {
            final int count = props.getUseCount();
            // The request and the consumption each use 1. Errors are reported the same way as for
            // interactive props.
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("count", 1);
            params.put("roomId", LiveRoomInfo.getInstance().roomID);
            params.put("pid", props.getId());
            params.put("id[]", params.asList(props.getpIds()));

            EsportApiProvider.getApi().useFreeProps(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (e instanceof ApiException) {
                                Toast.makeText(ZhanqiApplication.mContext, "" + ((ApiException) e).getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ZhanqiApplication.mContext, getErrorMessage(e), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            Toast.makeText(ZhanqiApplication.mContext, "使用成功！", Toast.LENGTH_SHORT).show();
                            consume(props, 1);
                        }
                    });
        }

        @Override
        public void useGuard(Props props) {
            // Guard data cached in the shared room info is reused. Only when it is empty is the
            // guard status fetched for the room, cached, and the purchase screen opened from the
            // callback.
            if (LiveRoomInfo.getInstance().getCurrentDefendData().length() == 0) {
                String url = ApiUrls.guardStatusPageUrl();
                Map<String, Object> param = new HashMap<>();
                param.put("roomid", LiveRoomInfo.getInstance().roomID);
                HttpClient.fetchWithParams(url, param, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response, String message) throws JSONException {
                        super.onSuccess(response, message);
                        LiveRoomInfo.getInstance().setCurrentDefendData(response);
                        openGuardPurchase();
                    }
                });
            } else {
                openGuardPurchase();
            }
        }

        /**
         * 守护延长卡
         *
         * @param props props
         */
        @Override
        public void useGuardExtend(Props props) {
            // 只能在自己的直播间使用延长卡
            if (!TextUtils.equals(LiveRoomInfo.getInstance().AnchorID, AppPrefs.getInstance().getUserUid())) {
                Toast.makeText(ZhanqiApplication.mContext, "只能在自己的直播间使用", Toast.LENGTH_SHORT).show();
                return;
            }
            // The extension dialog gets the prop id and pids. One is consumed only when it reports
            // success.
            new UseGuardExtendDialog(activity, props.getId(), props.getpIds(), new UseGuardExtendDialog.UseSuccessListener() {
                @Override
                public void onUseSuccess() {
                    consume(props, 1);
                }
            }).show();
        }

        private void openGuardPurchase() {
            // Reads the remaining seconds, the anchor name and the level from the cached guard
            // data. A missing field reads as 0 or an empty string.
            JSONObject guardInfo = LiveRoomInfo.getInstance().getCurrentDefendData();
            Intent i = new Intent(activity, GuardPurchaseActivity.class);
            int time = guardInfo.optInt("remaintime");
            String name = guardInfo.optString("anchorname");
            int level = guardInfo.optInt("level");
            if (time > 0) {
                // Remaining seconds are rounded up to whole days. For example, 90000 seconds is
                // about 1.04 days, so remainDay is 2. When time is zero or negative this extra is
                // not put at all.
                i.putExtra("remainDay", Double.valueOf(Math.ceil(time / 60.0 / 60 / 24)).intValue());
            }
            // True only when the remaining time is positive.
            i.putExtra("isGuardOpened", time != 0 && time >= 0);
            i.putExtra("guardForWho", name + "");
            i.putExtra("guardType", level);
            i.putExtra("roomId", LiveRoomInfo.getInstance().roomID);
            i.putExtra("discount", 80);
            activity.startActivityForResult(i, 20);
        }

        private void operateCar(final JSONObject car) {
            // Runs only after the user confirms in useCar's dialog. It posts the car id with a
            // status value of 1, and success shows a result toast without consuming anything more.
            String url = ApiUrls.carOperatePageUrl();
            RetrofitRequestParams params = new RetrofitRequestParams();
            params.put("id", car.optInt("id"));
            params.put("status", 1);
            EsportApiProvider.getApi().postFormUrl(url, params)
                    .map(new Function<ApiResponse, JSONArray>() {
                        @Override
                        public JSONArray apply(ApiResponse response) throws Exception {
                            return response.parseData(JSONArray.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONArray>() {
                        @Override
                        public void onNext(JSONArray data) {
                            Toast.makeText(activity, R.string.props_car_alert_result, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Toast.makeText(activity, getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
