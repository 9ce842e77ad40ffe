package com.teltaria.zhanqiAndroid.prirotix.charge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teltaria.framework.widgets.CustomDrawableRadioButton;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.databinding.ItemPrirotixRechargeLayoutBinding;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixCoinDetailActivity;

import app.chat.JsonBodyConverter;
import app.core.ApiUrls;
import app.core.PayHelper;
import app.esport.api.EsportApiProvider;
import app.live.player.RoomEvent;
import app.net.mapper.ApiClient;
import app.net.mapper.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.prirotix.api.PrirotixApi;
import app.prirotix.charge.ChargeResultConsumer;
import app.util.NumberFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The show-room recharge page: the user's coins, the coin packages of product "prirotix" and a
 * choice of Alipay or WeChat Pay. Submitting creates a business order for the chosen package and
 * hands it to PayHelper, the app's payment path.
 */
public class PrirotixChargeActivity extends BaseActivity {

    /** The platform id sent with business orders; the product list is asked for platform 4. */
    private static final int PLAT_ID = 4;

    public ImageView ivExit;
    public RelativeLayout tlTitle;
    public TextView tvTicketAmount;
    public RecyclerView rcvRechargeItems;
    public CustomDrawableRadioButton crbAlipay;
    public CustomDrawableRadioButton crbWxpay;
    public RadioGroup rgPaymentMethod;
    public ImageButton rechargePaySubmit;
    public TextView rechargePayAgreement;
    public LinearLayout rechargeLayout;
    public TextView customerText;
    public ImageView chargeDetialView;

    private final List<JSONObject> products = new ArrayList<>();
    private int selectedPosition = 0;
    private ProductAdapter adapter;
    private PayHelper payHelper;
    /** The order id of the last business order, read from its response by ChargeResultConsumer. */
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_recharge);
        ButterKnife.bind(this);

        adapter = new ProductAdapter();
        rcvRechargeItems.setLayoutManager(new GridLayoutManager(this, 3));
        rcvRechargeItems.setAdapter(adapter);
        crbAlipay.setChecked(true);

        payHelper = new PayHelper(this);
        payHelper.setListener(new PayHelper.PayListener() {
            @Override
            public void onPaySuccess(int payWay) {
                showToast("充值成功");
                loadCoins();
                EventBus.getDefault().post(new RoomEvent("coins_change"));
            }

            @Override
            public void onPayFailed(int payway, String msg) {
                showToast("支付未完成" + (msg == null || msg.isEmpty() ? "" : "：" + msg));
            }

            @Override
            public void onOrderError(String msg) {
                showToast(msg);
            }
        });

        loadCoins();
        loadProducts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        payHelper.destroy();
        super.onDestroy();
    }

    private void loadCoins() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getUserInfoFor("coins"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        tvTicketAmount.setText(NumberFormatter.formatThousands(String.valueOf(jsonObject.optLong("coins"))));
                    }
                });
    }

    /**
     * The packages come as a "list" array of {id, count, price}: count coins for price yuan.
     */
    private void loadProducts() {
        EsportApiProvider.getApi()
                .getPrirotixProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        products.clear();
                        JSONArray list = jsonObject.optJSONArray("list");
                        if (list != null) {
                            for (int i = 0; i < list.length(); i++) {
                                products.add(list.optJSONObject(i));
                            }
                        }
                        selectedPosition = 0;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Keeps the order id of a business order response and hands the response on unchanged.
     */
    public void parseOrderIdPassthrough(ApiResponse response) {
        try {
            orderId = new JSONObject(response.data).optString("order");
        } catch (Exception e) {
            orderId = null;
        }
    }

    public void onExit() {
        finish();
    }

    public void onClickRecharge() {
        if (products.isEmpty() || selectedPosition >= products.size()) {
            showToast("请选择充值金额");
            return;
        }
        int payWay = crbWxpay.isChecked() ? PayHelper.WX_PAY : PayHelper.ALI_PAY;
        // Business orders name the pay channel as 512 (Alipay) or 514 (WeChat Pay), as the video
        // and album orders do.
        int orderPayType = payWay == PayHelper.ALI_PAY ? 512 : 514;
        Map<String, Object> params = new HashMap<>();
        params.put("payType", orderPayType);
        params.put("platId", PLAT_ID);
        params.put("productId", products.get(selectedPosition).optInt("id"));
        @SuppressWarnings("unchecked")
        Observable<ApiResponse> order = ApiClient.getApiService()
                .postForm(ApiUrls.apiBaseUrl + "/user/charge/business/order", params)
                .map(new ChargeResultConsumer(this));
        // PayHelper reads the app's response type; the fields are the same.
        payHelper.payWithOrder(order.map(PrirotixChargeActivity::toPayResponse), payWay, bindToLifecycle());
    }

    private static app.net.ApiResponse toPayResponse(ApiResponse response) {
        app.net.ApiResponse payResponse = new app.net.ApiResponse();
        payResponse.code = response.code;
        payResponse.message = response.message;
        payResponse.data = response.data;
        return payResponse;
    }

    public void onCustomerClick() {
        showToast("客服电话请在帮助中心查看");
    }

    public void onChargeDetial() {
        startActivity(new Intent(this, PrirotixCoinDetailActivity.class));
    }

    private class ProductAdapter extends RecyclerView.Adapter<ProductHolder> {

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductHolder(ItemPrirotixRechargeLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            JSONObject product = products.get(position);
            holder.binding.tvCount.setText(product.optString("count") + "聊币");
            holder.binding.tvPrice.setText("¥" + product.optString("price"));
            holder.itemView.setSelected(position == selectedPosition);
            holder.itemView.setOnClickListener(v -> {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    private static class ProductHolder extends RecyclerView.ViewHolder {
        final ItemPrirotixRechargeLayoutBinding binding;

        ProductHolder(ItemPrirotixRechargeLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
