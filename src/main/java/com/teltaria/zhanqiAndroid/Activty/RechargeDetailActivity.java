/*
 * Shows the result of a payment described by intent extras: a success or failure image and text,
 * the account, the payment mode, and either the order text or the amount. On success it also
 * reports a charge event for guard or gift payments. It then requests the recharge activity list
 * on an IO thread. Back on the main thread, it fills a list whose taps log an event and open that
 * item's reward web page. The two @BindView fields are filled by ButterKnife.bind in onCreate,
 * before the request starts, so the response can use them.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.RechargeActivityAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.gson.annotations.SerializedName;

import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.AppLogReporter;
import app.core.AppPrefs;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeDetailActivity extends BaseActivity {
    private TextView accountText;
    private TextView modeText;
    private TextView countText;
    private ImageView resultImage;
    private TextView resultDetails;
    private ImageButton backButton;
    /**
     * Set in onCreate. It is true for any "result" extra other than "success" in any case,
     * including a missing one.
     */
    private boolean isFailure = false;
    private String mode;
    private int payType;
    /**
     * Taken as-is from the "amount" extra. RechargePayActivity sends its own amount multiplied by
     * 100.
     */
    private int amount;

    /**
     * Filled by ButterKnife.bind in onCreate through the binding class and null before that. It is
     * made visible only when the activity list has items.
     */
    @BindView(R.id.tv_activity_prompt)
    public TextView tvActivityPrompt;  //活动模块提示
    @BindView(R.id.rcv_activities)
    public RecyclerView rcvActivities; //活动模块

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Only pay types 2 (guard) and 4 (gift) build and send an event; any other type sends nothing.
     * The source is "gift" for 4 and "guard" for 2, the platform is fixed at 4, and gold is amount
     * times 100, so amount 600 gives 60000. The event is sent only when a user uid is stored, and
     * that uid must parse as an int. Any JSON or parse exception is swallowed, so the result
     * screen still shows.
     */
    private void reportChargeSuccess() {
        // 上报充值成功事件，参数：source、platform、gold
        if (payType == RechargePayActivity.TYPE_GUARD || payType == 4 /*礼物*/) {
            try {
                JSONObject object = new JSONObject();
                if (payType == 4) {
                    object.put("source", "gift");
                } else if (payType == 2) {
                    object.put("source", "guard");
                }

                object.put("platform", 4);
                object.put("gold", amount * 100);
                if (!TextUtils.isEmpty(AppPrefs.getInstance().getUserUid())) {
                    AppLogReporter.reportAppLogJson("user_charge_success", object, 0,
                            Integer.parseInt(AppPrefs.getInstance().getUserUid()),
                            AppPrefs.getInstance().getVideoGid());
                }

            } catch ( Exception e) {
            }
        }
    }

    //单次充值奖励页面
    public void openRechargeReward(ActivityInfoBean bean) {
        // Opens the reward page in WebViewActivity with a localized title and sharing shown. The
        // item's id is appended as the "id" query parameter, so id 12 gives the single-recharge
        // URL followed by "?id=12".
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(R.string.zqm_bag_pan_recharge_reward));
        intent.putExtra("url", ApiUrls.singleRechargePageUrl() + "?id=" + bean.getActivityId());
        intent.putExtra("showShare", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_detail_activity);
        ButterKnife.bind(this);
        // With no extras, amount falls back to 0 and payType to TYPE_NORMAL.
        amount = getIntent().getIntExtra("amount", 0);
        mode = getIntent().getStringExtra("mode");
        payType = getIntent().getIntExtra("payType", RechargePayActivity.TYPE_NORMAL);
        String order = getIntent().getStringExtra("orderInfo");
        // Only the text "success", compared ignoring case, counts as success. A null or a failure
        // message passed as the result means failure.
        if ("success".equalsIgnoreCase(getIntent().getStringExtra("result"))) {

            isFailure = false;
        } else {
            isFailure = true;
        }

        backButton = findViewById(R.id.recharge_success_back);
        backButton.setOnClickListener(v -> onBackClicked(v));
        resultImage = findViewById(R.id.zq_recharge_result_image);//充值结果图判断成或败
        resultDetails = findViewById(R.id.zq_recharge_result_details);
        if (isFailure) {
            resultDetails.setText(R.string.recharge_failure);
            resultImage.setImageResource(R.drawable.zq_retrieve_failed);
        } else {
            resultDetails.setText(R.string.recharge_success);
            resultImage.setImageResource(R.drawable.zq_retrieve_success);
            // The charge event is reported only on the success path.
            reportChargeSuccess();
        }
        accountText = findViewById(R.id.zq_recharge_acount);//赋值账号
        accountText.setText(AppPrefs.getInstance().getUserAccount());
        modeText = findViewById(R.id.zq_recharge_mode);//赋值支付方式
        modeText.setText(mode);
        countText = findViewById(R.id.zq_recharge_count);
        // The order text from the pay screen (an order id or a medal description) takes priority.
        // Otherwise the amount is shown with a coin suffix, so 600 shows "600 金币".
        if (!TextUtils.isEmpty(order)) {
            countText.setText(order);
        } else {
            countText.setText(amount + " 金币");
        }

        // Only the exact type "migu" hides both recharge bonus sections.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && TextUtils.equals("migu", type)) {
            View view = findViewById(R.id.view_recharge_money);
            View view2 = findViewById(R.id.view_recharge_money_gift);
            view.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        //请求充值活动列表
        EsportApiProvider.getApi().getRechargeList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray jsonArray) {
                        // The base subscriber handles the value first.
                        super.onNext(jsonArray);
                        //集合数据转换处理  Gson
                        List<ActivityInfoBean> activityInfoBeans = GsonHelper.
                                parseList(jsonArray, ActivityInfoBean.class);
                        // With an empty list, the prompt and list are left as the layout defines
                        // them. The layout manager and adapter are attached only when there is
                        // data.
                        if (activityInfoBeans.size() > 0) {
                            tvActivityPrompt.setVisibility(View.VISIBLE);
                            //有数据 再初始化RecyclerView
                            rcvActivities.setLayoutManager(new LinearLayoutManager(RechargeDetailActivity.this));
                            RechargeActivityAdapter adapter = new RechargeActivityAdapter(RechargeDetailActivity.this);
                            rcvActivities.setAdapter(adapter);
                            rcvActivities.setNestedScrollingEnabled(false);
                            //绑定适配器数据源
                            adapter.setDataSource(activityInfoBeans);
                            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                                    //item 点击后 先上报用户行为
                                    ZhanqiApplication.getCountData("rechargeact_entra_android", null);
                                    // Each tap records the event twice, through the app count data
                                    // and through the app log with zero ids, before it navigates.
                                    AppLogReporter.reportAppLog("rechargeact_entra_android", 0,
                                            0, 0, 0);
                                    //然后跳转至充值奖励页面
                                    ActivityInfoBean infoBean = (ActivityInfoBean) adapter.getFromDataSource(position);
                                    openRechargeReward(infoBean);
                                }
                            });


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base subscriber, so the activity list is never
                        // shown.
                        super.onError(e);
                    }
                });
    }

    //充值活动信息
    public class ActivityInfoBean {
        /**
         * Maps the JSON "id" key. This is the value appended to the reward page URL.
         */
        @SerializedName("id")
        private int activityId = -1;

        //是否可以领取
        @SerializedName("canReceive")
        private int canReceive;

        //活动图片
        @SerializedName("pic")
        private String picUrl = "";

        public String getPicUrl() {
            return picUrl;
        }

        public int getActivityId() {
            return activityId;
        }
    }
}
