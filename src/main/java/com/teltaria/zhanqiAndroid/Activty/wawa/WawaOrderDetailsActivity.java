/*
 * Shows the details of one prize order, picked by the "orderId" intent extra. onCreate binds the
 * views and calls init, which sets up a vertical status list and sends a GET request with the id.
 * The JSON callback passes the response to setBackground, which fills the prize, order, logistics
 * and address views. setBackground also turns the order's status string into the newest-first
 * status field. OrderStatusAdapter reads that field directly and draws it as a vertical timeline.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.HttpRequestHelper;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WawaOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.wawa_order_details_pic)
    FrescoImage mToyPic;
    @BindView(R.id.wawa_order_details_name)
    TextView mToyName;
    @BindView(R.id.wawa_order_details_number)
    TextView mOrderNumber;
    @BindView(R.id.wawa_order_details_time)
    TextView mOrderTime;
    @BindView(R.id.wawa_order_details_user_name)
    TextView mUserName;
    @BindView(R.id.wawa_order_details_user_phone)
    TextView mUserPhone;
    @BindView(R.id.wawa_order_details_user_address)
    TextView mUserAddress;
    @BindView(R.id.wawa_order_details_logistics_info)
    TextView mExpressInfo;
    @BindView(R.id.wawa_order_details_logistics_copy)
    ImageView mExpressCopy;
    @BindView(R.id.wawa_order_details_states)
    RecyclerView mOrderState;
    @BindView(R.id.wawa_order_details_logistics_info_view)
    LinearLayout mExpressInfoView;

    /**
     * Falls back to 0 when the extra is absent, and is still sent as the "id" request parameter.
     */
    private int orderId = 0;
    // Status history shown in the list, newest first
    private List<String> status = new ArrayList<>();

    /**
     * Raw status string from the response, compared against the five known values.
     */
    private String orderStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wawa_order_details);
        ButterKnife.bind(this);

        orderId = getIntent().getIntExtra("orderId", 0);

        init();
    }

    private void init() {

        mExpressCopy.setOnClickListener(this);

        // Not reversed, so index 0 (the newest status) is drawn at the top.
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mOrderState.setLayoutManager(manager);

        getOrderInfo();
    }

    /**
     * The response callback is the only path that fills the views, so the screen stays at its
     * layout defaults until the request succeeds.
     */
    private void getOrderInfo() {
        String detailsOrderUrl = ApiUrls.wawajiOrderPageUrl();
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        HttpRequestHelper.get(detailsOrderUrl, params, new JsonResponseHandler() {
            @Override
            public void onObjectData(JSONObject response, String requestId) throws JSONException {

                setBackground(response);
            }
        });
    }

    /**
     * Reads two nested objects from the response: "dollOrder" for the prize, logistics and status,
     * and "orderAddress" for the recipient.
     */
    private void setBackground(JSONObject response) {
        JSONObject dollOrder = response.optJSONObject("dollOrder");

        mToyPic.setImageURI(dollOrder.optString("toyPic") + "-big");
        mToyName.setText(dollOrder.optString("toyName"));
        mOrderNumber.setText("订单号：" + dollOrder.optString("orderId"));
        mOrderTime.setText("获得时间：" + dollOrder.optString("addTime"));

        // optString yields an empty string for a missing key, so an order without a tracking
        // number hides the whole logistics block.
        if (dollOrder.optString("expressNo").isEmpty()) {
            mExpressInfoView.setVisibility(View.GONE);
        } else {
            mExpressInfoView.setVisibility(View.VISIBLE);
            String info = "物流单号：" + dollOrder.optString("expressName") + " " + dollOrder.optString("expressNo");
            SpannableStringBuilder builder = new SpannableStringBuilder(info);
            // The range 0 to 5 covers exactly the five-character label prefix (four characters
            // plus a full-width colon), so only the label is recoloured and the carrier name and
            // number keep the default colour.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_E_content_color_auxiliary)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mExpressInfo.setText(builder);
        }

        // Each branch lists the current status followed by every earlier step, newest first; for
        // example "intransit" gives three rows and "unhandled" gives one, while "canceled" gives a
        // single row of its own.
        orderStatus = dollOrder.optString("status");
        if (orderStatus.equals("delivered")) {
            status.add("已收货");
            status.add("运输中");
            status.add("准备发货");
            status.add("未处理");
        } else if(orderStatus.equals("intransit")){
            status.add("运输中");
            status.add("准备发货");
            status.add("未处理");
        } else if(orderStatus.equals("prepare")){
            status.add("准备发货");
            status.add("未处理");
        } else if(orderStatus.equals("unhandled")){
            status.add("未处理");
        } else if(orderStatus.equals("canceled")){
            status.add("已取消");
        }

        // The adapter is created only after the list is filled, so its first layout already sees
        // the final item count.
        OrderStatusAdapter adapter = new OrderStatusAdapter();
        mOrderState.setAdapter(adapter);

        JSONObject userAddress = response.optJSONObject("orderAddress");
        // When the address object is absent, the name, phone and address views keep whatever the
        // layout shows.
        if (userAddress != null) {
            mUserName.setText(userAddress.optString("name"));
            mUserPhone.setText(userAddress.optString("phone"));
            // The province, city, district and street parts are joined with no separator between
            // them.
            mUserAddress.setText("收货地址：" + userAddress.optString("province") + userAddress.optString("city") + userAddress.optString("district") + userAddress.optString("addr"));
        }

    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Draws each status as a timeline row: a marker, the label, and a connecting line down to the
     * next row.
     */
    private class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.statusViewHolder> {

        @Override
        public OrderStatusAdapter.statusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflate = LayoutInflater.from(viewGroup.getContext());
            return new statusViewHolder(inflate.inflate(R.layout.wawa_order_status_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(OrderStatusAdapter.statusViewHolder viewHolder, int i) {

            viewHolder.mName.setText(status.get(i));
            // Row 0 is the current status, so its marker fills its frame with the checked drawable
            // and its line gets a 5dp top margin below it.
            if(i == 0){
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                viewHolder.mPoint.setLayoutParams(params);
                viewHolder.mPoint.setBackgroundResource(R.drawable.ic_radio_checked);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(1), ZhanqiApplication.dip2px(80));
                params1.topMargin = ZhanqiApplication.dip2px(5);
                params1.gravity = Gravity.CENTER_HORIZONTAL;
                viewHolder.mLine.setLayoutParams(params1);
            } else {
                // Earlier statuses get a 5dp by 5dp centred dot, with the same 1dp by 80dp line
                // but no margin.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(5),ZhanqiApplication.dip2px(5));
                params.gravity = Gravity.CENTER;
                viewHolder.mPoint.setLayoutParams(params);
                viewHolder.mPoint.setBackgroundResource(R.drawable.wawa_order_status_point);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(1), ZhanqiApplication.dip2px(80));
                params1.gravity = Gravity.CENTER_HORIZONTAL;
                viewHolder.mLine.setLayoutParams(params1);
            }

            // The oldest row has nothing below it, so its line is hidden; with a single entry, row
            // 0 is both checked and line-less.
            if( i == status.size() - 1 ){
                viewHolder.mLine.setVisibility(View.GONE);
            } else {
                viewHolder.mLine.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return status.size();
        }

        /**
         * Looks up the three row views once when a row is inflated, so binding only updates them.
         */
        public class statusViewHolder extends RecyclerView.ViewHolder {

            View mLine;
            ImageView mPoint;
            TextView mName;

            public statusViewHolder(final View itemView) {
                super(itemView);

                mLine = itemView.findViewById(R.id.wawa_order_status_line);
                mPoint = (ImageView) itemView.findViewById(R.id.wawa_order_status_point);
                mName = (TextView) itemView.findViewById(R.id.wawa_order_status_name);

            }
        }
    }

}
