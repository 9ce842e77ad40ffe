/*
 * Shows an exchange page where vouchers are spent on props: the int extra "id" is sent to the page
 * endpoint, and the reply fills the title, the voucher total and a list adapter. A countdown built
 * from the reply's start and end values decides whether the adapter allows exchanges. Tapping a
 * row opens a quantity dialog whose buttons call changeCount and submitExchange. onExchangeClick
 * must run before those calls, because it sets selectedPosition and the shared dialog views they
 * use. Each successful exchange updates voucherCount and the row's stock, and puts the running
 * total in the activity result.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.ui.adapter.PropsExchangeAdapter;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.RepeatTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 道具兑换界面
 */
public class PropsExchangeActivity extends BaseActivity implements View.OnClickListener,
        LoadingView.OnReloadListener, PropsExchangeAdapter.OnExchangeListener {
    private TextView titleView;
    private LoadingView loadingView;
    private TextView remainTimeView;
    private TextView countView;
    private RecyclerView propsList;
    private AlertDialog dialog;
    /**
     * propId comes from the launching intent and is -1 when absent; pid comes from the load reply
     * and stays -1 if the reply has no "pid", which blocks submitExchange.
     */
    private int propId, pid;
    /**
     * Set on load and again after each exchange; changeCount and onExchangeClick use it to cap
     * quantities.
     */
    private int voucherCount;
    private CountDownTimer timer;
    private PropsExchangeAdapter adapter;
    private FrescoImage image;
    private TextView nameView;
    private TextView chargeView;
    private TextView decButton;
    private TextView numberView;
    private TextView incButton;
    /**
     * Set by onExchangeClick; changeCount, submitExchange and the row refresh after an exchange
     * all read it.
     */
    private int selectedPosition;
    /**
     * Total units exchanged during this activity, sent back under "usedCount" in the result.
     */
    private int usedCount;

    /**
     * Works on the selected prop's pending quantity; only the first failing check among 10, stock
     * and vouchers shows a toast. Values below 1 are ignored without a message. For example, with
     * 25 vouchers and a charge of 10, integer division gives 2, so going from 2 to 3 shows the
     * voucher toast.
     */
    private void changeCount(int offset) {
        Props props = adapter.getPropsAt(selectedPosition);
        if (props != null) {
            int number = props.getUseCount() + offset;
            if (number < 1) {// 最小为1
                return;
            }
            if (number > 10) {// 最大为10
                Toast.makeText(this, R.string.props_exchange_not_enough_limit, Toast.LENGTH_SHORT).show();
            } else if (props.getCount() < number) {
                Toast.makeText(this, R.string.props_exchange_not_enough_stock, Toast.LENGTH_SHORT).show();
            } else if (voucherCount / props.getExCharge() < number) {
                Toast.makeText(this, R.string.props_exchange_not_enough_voucher, Toast.LENGTH_SHORT).show();
            } else {
                numberView.setText(String.valueOf(number));
                props.setUseCount(number);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_number_dec://数量减一
                changeCount(-1);
                break;
            case R.id.tv_number_inc://数量加一
                changeCount(1);
                break;
            // There is no break here, so after submitting, the dialog is also dismissed through
            // the cancel/close branch.
            case R.id.tv_ok://点击兑换
                submitExchange();
            case R.id.tv_cancel:
            case R.id.iv_close:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * The request is sent only when a prop is selected and the page reply gave a pid. count is
     * captured before the call, so usedCount adds the amount that was sent even if the pending
     * quantity changes later.
     */
    private void submitExchange() {
        final Props props = adapter.getPropsAt(selectedPosition);
        if (props != null && pid != -1) {
            String url = ApiUrls.useExchangePageUrl();
            final int count = props.getUseCount();
            Map<String, Object> params = new HashMap<>();
            params.put("pid", pid);
            params.put("aid", props.getId());
            params.put("count", count);
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

                @Override
                public void onFail(int statusCode, String responseDes) {
                    Toast.makeText(PropsExchangeActivity.this, responseDes, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(JSONObject data, String statusDes) throws JSONException {
                    // The server's counts replace the local ones rather than being decremented
                    // here, so voucher and stock figures follow the reply.
                    voucherCount = data.optInt("count");// 兑换券总数
                    countView.setText(String.format(getString(R.string.props_exchange_voucher_count), voucherCount));
                    int storage = data.optInt("storage");// 剩余数量
                    props.setCount(storage);//更新该物品剩余数量
                    adapter.notifyItemChanged(selectedPosition);//更新列表UI
                    Toast.makeText(PropsExchangeActivity.this, R.string.props_exchange_succeed,
                            Toast.LENGTH_SHORT).show();
                    usedCount += count;//更新本页面累计兑换的数量
                    Intent intent = new Intent();
                    intent.putExtra("usedCount", usedCount);
                    // The result is set again after each exchange, so the caller receives the
                    // cumulative total when the activity finishes.
                    setResult(RESULT_OK, intent);
                }
            });
        }
    }

    /**
     * The loading view stays visible until the reply is handled; failures pick the login hint,
     * data error or network error screen.
     */
    private void loadProps() {
        loadingView.showLoading();

        String url = ApiUrls.exchangePageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("pid", propId);
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(PropsExchangeActivity.this) {

            @Override
            public void onFail(int statusCode, String responseDes) {
                if (isLoginInvalid(statusCode)) {
                    loadingView.showLoginHint();
                } else {
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
            }

            @Override
            public void onSuccess(JSONObject data, String statusDes) throws JSONException {
                String name = data.optString("name");// 标题
                // The reply gives seconds; they are turned into milliseconds because
                // startCountDown passes them to CountDownTimer as durations.
                long start = data.optLong("start") * 1000L;// 活动开始时间
                long end = data.optLong("end") * 1000L;// 活动结束时间
                pid = data.optInt("pid", -1);
                voucherCount = data.optInt("count");// 兑换券总数
                List<Props> propsList = new ArrayList<>();
                JSONArray array = data.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        Props props = new Props();
                        props.setId(jsonObject.optInt("id"));// 兑换道具ID
                        props.setCount(jsonObject.optInt("storage"));// 剩余道具数
                        props.setExCharge(jsonObject.optInt("expend"));// 兑换所需数量
                        props.setLargeImg(jsonObject.optString("img"));// 图标
                        String propName = jsonObject.optString("name");// 道具名字
                        int stock = jsonObject.optInt("count");// 每份道具数量
                        // A bundle of several units shows its size in the name, e.g. "Card x 5";
                        // single units keep the plain name.
                        if (stock > 1) {
                            props.setName(propName + " x " + stock);// 道具名字+数量
                        } else {
                            props.setName(propName);
                        }
                        propsList.add(props);
                    }
                }

                titleView.setText(name);
                // The adapter is created on the first load and reused on reloads; startCountDown
                // below depends on it already existing.
                if (adapter == null) {
                    adapter = new PropsExchangeAdapter(propsList, PropsExchangeActivity.this);
                    PropsExchangeActivity.this.propsList.setAdapter(adapter);
                } else {
                    adapter.setProps(propsList);
                }

                startCountDown(start, end);

                countView.setText(String.format(getString(R.string.props_exchange_voucher_count), voucherCount));

                loadingView.hide();
            }
        });
    }

    /**
     * Splits a duration into days and remainders. For example, 90061000 ms gives 90061 s, 1501 min
     * and 25 h, so days, hours, minutes and seconds are 1, 1, 1 and 1.
     */
    private void formatRemainTime(long timeInMillis, int stringId) {
        long seconds = timeInMillis / 1000L;
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        long days = hours / 24L;
        remainTimeView.setText(String.format(getString(stringId), days, hours % 24L, minutes % 60L, seconds % 60L));
    }

    /**
     * start and end are millisecond durations from now, not clock times. A positive start counts
     * down to opening with exchange disabled, then restarts with end minus start. A positive end
     * counts down to closing with exchange enabled. A negative end means no time limit, and any
     * other case shows the finished text with exchange disabled.
     */
    private void startCountDown(final long start, final long end) {
        if (start > 0L) {// 显示距离活动开始剩余时间
            timer = new CountDownTimer(start, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    formatRemainTime(millisUntilFinished, R.string.props_exchange_time_need);
                }

                @Override
                public void onFinish() {
                    // Once the start countdown ends, start time has passed, so the remaining open
                    // time is end minus start.
                    startCountDown(0, end - start);
                }
            };
            timer.start();
            adapter.setExchangeable(false);
        } else if (end > 0L) {// 显示距离活动结束剩余时间
            timer = new CountDownTimer(end, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    formatRemainTime(millisUntilFinished, R.string.props_exchange_time_remain);
                }

                @Override
                public void onFinish() {
                    // Passing zeros lands in the finished branch and disables exchange.
                    startCountDown(0, 0);
                }
            };
            timer.start();
            adapter.setExchangeable(true);
        } else if (end < 0L) {// 无限时间活动
            remainTimeView.setVisibility(View.GONE);
            adapter.setExchangeable(true);
        } else {// 活动已结束
            remainTimeView.setText(R.string.props_exchange_time_finished);
            adapter.setExchangeable(false);
        }
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Without an id there is nothing to request, so the error screen is shown directly; the
        // same path runs both from onCreate and from the loading view's reload action.
        if (propId != -1) {
            loadProps();
        } else {
            this.loadingView.showDataError();
        }
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_props_exchange);
        titleView = (TextView) findViewById(R.id.tv_title);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        remainTimeView = (TextView) findViewById(R.id.tv_remain);
        countView = (TextView) findViewById(R.id.tv_count);
        propsList = (RecyclerView) findViewById(R.id.rv_props);

        loadingView.setOnReloadingListener(this);

        propsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        propId = getIntent().getIntExtra("id", -1);
        onReload(loadingView);
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Cancelling the timer stops tick and finish callbacks from touching views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onExchangeClick(int position) {
        selectedPosition = position;
        Props props = adapter.getPropsAt(position);
        if (props != null) {
            // Rejects the click early if even one unit costs more vouchers than are held.
            if (props.getExCharge() > voucherCount) {// 兑券不足
                Toast.makeText(this, R.string.props_exchange_not_enough_voucher, Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is built on the first click and reused afterwards; its views are kept in
            // fields, so later clicks only refresh the content.
            if (dialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_props_exchange, null);
                dialog = new AlertDialog.Builder(this, R.style.UserInfoDialog).setView(view).create();

                view.findViewById(R.id.iv_close).setOnClickListener(this);
                view.findViewById(R.id.tv_cancel).setOnClickListener(this);
                view.findViewById(R.id.tv_ok).setOnClickListener(this);

                image = (FrescoImage) view.findViewById(R.id.fi_img);
                nameView = (TextView) view.findViewById(R.id.tv_name);
                chargeView = (TextView) view.findViewById(R.id.tv_charge);

                decButton = (TextView) view.findViewById(R.id.tv_number_dec);
                decButton.setOnClickListener(this);
                numberView = (TextView) view.findViewById(R.id.tv_number);
                incButton = (TextView) view.findViewById(R.id.tv_number_inc);
                incButton.setOnClickListener(this);

                // While a button is held, the listener calls performClick every 50 ms, so onClick
                // and changeCount run repeatedly and the number keeps changing.
                RepeatTouchListener repeatListener = new RepeatTouchListener(new RepeatTouchListener.OnRepeatListener() {

                    @Override
                    public void onRepeat(View v) {
                        //通过触发事件点击 实现数字增减长按时变换的效果
                        v.performClick();
                    }
                }, 50L);
                decButton.setOnTouchListener(repeatListener);
                incButton.setOnTouchListener(repeatListener);
            }
            image.setImageURI(props.getLargeImg());// 道具图标
            nameView.setText(props.getName());// 道具名字+数量
            chargeView.setText(String.format(getString(R.string.props_exchange_charge2), props.getExCharge()));//道具所需兑换卷

            // Lowers a quantity kept from an earlier opening to what stock and vouchers now allow.
            // For example, 3 in stock, 50 vouchers and a charge of 20 give min(3, 2) = 2, so a
            // stored 5 becomes 2.
            int localMax = Math.min(props.getCount(), voucherCount / props.getExCharge());
            if (props.getUseCount() > localMax) {// 数量不超过库存和兑换券可兑换的数量
                props.setUseCount(localMax);
            }
            numberView.setText(String.valueOf(props.getUseCount()));

            dialog.show();
            // The window size is set after show(), with a fixed 280 dp width and a height that
            // wraps the content.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ZhanqiApplication.dip2px(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
