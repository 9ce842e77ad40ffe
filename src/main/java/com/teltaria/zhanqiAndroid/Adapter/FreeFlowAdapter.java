/*
 * Lists free-data products in a RecyclerView, one card per product with a background image, name,
 * intro, formatted price and status line. Listeners are attached once per view holder at creation
 * and report clicks by layout position. Binding then sets the status view's tag, which the shared
 * click handler reads to choose between the order and the activated callbacks. A product with
 * status -1 gets its status from FreeFlowManager, and an activated one also gets its mobile
 * suffix; both values are written back onto the product.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.FreeFlowProduct;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FreeFlowManager;

import java.util.List;
import java.util.Map;

/**
 * 免流量服务
 */
public class FreeFlowAdapter extends SimpleRecyclerViewAdapter<FreeFlowProduct> {

    /**
     * 适配器事件点击
     */
    public interface OnClickListener {

        /**
         * 激活
         * @param index 当前点击项的索引
         */
        void onActivateClick(int index);

        /**
         * 马上订购
         * @param index 当前点击项的索引
         */
        void onOrderClick(int index);

        /**
         * 重新激活
         * @param index 当前点击项的索引
         */
        void onActivatedClick(int index);

    }

    /**
     * When null, onItemViewHolderCreated attaches no listeners, so no view in the list reacts to
     * taps.
     */
    private OnClickListener mOnClickListener;

    public FreeFlowAdapter(List<FreeFlowProduct> dataSet, OnClickListener onClickListener) {
        super(dataSet);
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_free_flow;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder viewHolder) {
        if (mOnClickListener != null) {
            View.OnClickListener activateClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        // getLayoutPosition is read at click time, so the index matches the item
                        // shown now, not the one bound when the listener was made.
                        mOnClickListener.onActivateClick(viewHolder.getLayoutPosition());
                    }
                }

            };
            viewHolder.getView(R.id.tv_activate).setOnClickListener(activateClickListener);
            View.OnClickListener itemClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        // Tag 0 means not activated and leads to ordering. Any other tag
                        // (activated, paused or exception) goes to onActivatedClick.
                        if ((int) v.getTag() == 0) {
                            mOnClickListener.onOrderClick(viewHolder.getLayoutPosition());
                        } else {
                            mOnClickListener.onActivatedClick(viewHolder.getLayoutPosition());
                        }
                    }
                }

            };
            viewHolder.itemView.setOnClickListener(itemClickListener);
            viewHolder.getView(R.id.tv_status).setOnClickListener(itemClickListener);
            // The row's own tag stays 0 and binding never changes it, so tapping the row outside
            // the status view always reports an order click.
            viewHolder.itemView.setTag(0);
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder viewHolder, int position) {
        FreeFlowProduct product = getItem(position);
        if (product == null) {
            return;
        }

        FrescoImage backgroundView = (FrescoImage) viewHolder.getView(R.id.fi_background);
        TextView nameView = (TextView) viewHolder.getView(R.id.tv_name);
        TextView introView = (TextView) viewHolder.getView(R.id.tv_intro);
        TextView priceView = (TextView) viewHolder.getView(R.id.tv_price);
        TextView statusView = (TextView) viewHolder.getView(R.id.tv_status);
        TextView activateLabelView = (TextView) viewHolder.getView(R.id.tv_activate_label);
        TextView activateView = (TextView) viewHolder.getView(R.id.tv_activate);

        backgroundView.setImageURI(product.getBackground());
        nameView.setText(product.getName());
        introView.setText(product.getIntro());
        String price = product.getPrice();
        SpannableStringBuilder priceString = new SpannableStringBuilder(price);
        // The first occurrence of each "{key}" placeholder is replaced by its value, set in bold
        // at 16dp. For example, price "{p}元/月" with p mapped to "9" becomes "9元/月" with the 9
        // enlarged.
        Map<String, String> replacements = product.getReplacements();
        for (String key : replacements.keySet()) {
            String replacementKey = "{" + key + "}";
            // The search runs again for every key, on the current text, because earlier
            // replacements shift positions.
            int index = priceString.toString().indexOf(replacementKey);
            if (index > -1) {
                String value = replacements.get(key);
                priceString.replace(index, index + replacementKey.length(), value);
                // The true flag makes 16 a dip size rather than pixels.
                priceString.setSpan(new AbsoluteSizeSpan(16, true), index, index + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.setSpan(new StyleSpan(Typeface.BOLD), index, index + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        priceView.setText(priceString);

        // -1 means unknown: the manager is asked and its answer is stored on the product. If it
        // still returns -1, the exception case below is shown.
        int status = product.getStatus();
        if (status == -1) {
            status = FreeFlowManager.getInstance().getProductStatus(product.getId());
            product.setStatus(status);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        statusView.setTextColor(Color.parseColor(product.getColor()));

        // Each case sets the tag the click listener reads: 0 not activated, 1 activated, 2 paused
        // and 3 exception.
        switch (status) {
            case -1:
                // 异常
                statusView.setTag(3);
                statusView.setText(statusView.getResources().getString(R.string.free_flow_status_exception));
                activateLabelView.setVisibility(View.INVISIBLE);
                activateView.setVisibility(View.INVISIBLE);
                break;
            case 0:
                // 未激活
                statusView.setTag(0);
                statusView.setText(statusView.getResources().getString(R.string.free_flow_status_unactivated));
                // The product with id 2001 hides the activate label and button here and in the
                // activated case.
                if (product.getId() == 2001) {
                    activateLabelView.setVisibility(View.INVISIBLE);
                    activateView.setVisibility(View.INVISIBLE);
                } else {
                    activateLabelView.setVisibility(View.VISIBLE);
                    activateView.setVisibility(View.VISIBLE);
                    // The activate label is formatted with the product's card value.
                    activateLabelView.setText(String.format(activateLabelView.getResources().getString(R.string.free_flow_activate_label), product.getCard()));
                    activateView.setText(activateView.getResources().getString(R.string.free_flow_activate));
                }
                break;
            case 1:
                // 已激活
                if (product.getMobileSuffix() == null) {
                    product.setMobileSuffix(FreeFlowManager.getInstance().getAccountSuffix());
                }
                statusView.setTag(1);
                statusView.setText(statusView.getResources().getString(R.string.free_flow_status_activated));
                if (product.getId() == 2001) {
                    activateLabelView.setVisibility(View.INVISIBLE);
                    activateView.setVisibility(View.INVISIBLE);
                } else {
                    activateLabelView.setVisibility(View.VISIBLE);
                    activateView.setVisibility(View.VISIBLE);
                    activateLabelView.setText(String.format(activateLabelView.getResources().getString(R.string.free_flow_reactivate_label), product.getMobileSuffix()));
                    activateView.setText(activateView.getResources().getString(R.string.free_flow_reactivate));
                }
                break;
            case 2:
                // 已暂停
                statusView.setTag(2);
                statusView.setText(statusView.getResources().getString(R.string.free_flow_status_paused));
                activateLabelView.setVisibility(View.INVISIBLE);
                activateView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
