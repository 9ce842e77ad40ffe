/*
 * Renders product cards with a background image, name and intro. Each card also has a price string
 * whose {key} placeholders are replaced by values drawn larger and bold, and a status label with
 * an activate or reactivate action. A status of -1 is resolved through the shared FreeFlowManager
 * on bind and written back to the product. The status label's tag carries a status code, and the
 * click handler reads it to choose between the unactivated and activated callbacks. The activate
 * button has its own callback.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.FreeFlowProduct;
import com.teltaria.zhanqiAndroid.R;

import app.core.FreeFlowManager;

import java.util.List;
import java.util.Map;

public class FreeFlowAdapter extends SimpleBaseAdapter<FreeFlowProduct> {

    private FreeFlowItemListener listener;

    public FreeFlowAdapter(List<FreeFlowProduct> data, FreeFlowItemListener onClickListener) {
        super(data);
        listener = onClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_free_flow;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        FreeFlowProduct product = getItem(position);
        if (product != null) {
            FrescoImage fiBackground = holder.getView(R.id.fi_background);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvIntro = holder.getView(R.id.tv_intro);
            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvStatus = holder.getView(R.id.tv_status);
            TextView tvActivateLabel = holder.getView(R.id.tv_activate_label);
            TextView tvActivate = holder.getView(R.id.tv_activate);

            fiBackground.setImageURI(product.getBackground());
            tvName.setText(product.getName());
            tvIntro.setText(product.getIntro());

            String priceText = product.getPrice();
            SpannableStringBuilder ssbPriceText = new SpannableStringBuilder(priceText);
            Map<String, String> replacements = product.getReplacements();
            // Each key replaces only the first {key} in the current text. The text is re-read
            // after every replacement, so later offsets account for earlier ones. Example: price
            // "{p}/month" with p → "9" replaces characters 0–3 with "9" and marks 0–1 as 16dp
            // bold. A key whose placeholder is absent is skipped.
            for (String key : replacements.keySet()) {
                String placeholder = "{" + key + "}";
                int start = ssbPriceText.toString().indexOf(placeholder);
                if (start > -1) {
                    String text = replacements.get(key);
                    ssbPriceText.replace(start, start + placeholder.length(), text);
                    ssbPriceText.setSpan(new AbsoluteSizeSpan(16, true), start, start + text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssbPriceText.setSpan(new StyleSpan(Typeface.BOLD), start, start + text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvPrice.setText(ssbPriceText);

            // -1 marks a status not yet resolved. The mapped value is stored on the product, so
            // later binds skip the lookup unless the manager again returned -1.
            if (product.getStatus() == -1) {
                product.setStatus(FreeFlowManager.getInstance().mapProductStatus(product.getId()));
            }
            // The color string must be one that Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException.
            tvStatus.setTextColor(Color.parseColor(product.getColor()));
            // Statuses 0, 1, 2 and -1 set tags 0, 1, 2 and 3. Any other value leaves the tag, text
            // and action views as the recycled row had them.
            switch (product.getStatus()) {
                case 0:
                    tvStatus.setTag(0);
                    tvStatus.setText(tvStatus.getResources().getString(R.string.free_flow_status_unactivated));
                    // Product id 2001 hides the activate label and button in both the unactivated
                    // and activated states. Other products show them.
                    if (product.getId() == 2001) {
                        tvActivateLabel.setVisibility(View.INVISIBLE);
                        tvActivate.setVisibility(View.INVISIBLE);
                    } else {
                        tvActivateLabel.setVisibility(View.VISIBLE);
                        tvActivate.setVisibility(View.VISIBLE);
                        tvActivateLabel.setText(String.format(tvActivateLabel.getResources().getString(R.string.free_flow_activate_label), product.getCard()));
                        tvActivate.setText(tvActivate.getResources().getString(R.string.free_flow_activate));
                    }
                    break;
                case 1:
                    // The mobile suffix is fetched once from the manager and cached on the product
                    // for use in the reactivate label.
                    if (product.getMobileSuffix() == null) {
                        product.setMobileSuffix(FreeFlowManager.getInstance().getMobileSuffix());
                    }
                    tvStatus.setTag(1);
                    tvStatus.setText(tvStatus.getResources().getString(R.string.free_flow_status_activated));
                    if (product.getId() == 2001) {
                        tvActivateLabel.setVisibility(View.INVISIBLE);
                        tvActivate.setVisibility(View.INVISIBLE);
                    } else {
                        tvActivateLabel.setVisibility(View.VISIBLE);
                        tvActivate.setVisibility(View.VISIBLE);
                        tvActivateLabel.setText(String.format(tvActivateLabel.getResources().getString(R.string.free_flow_reactivate_label), product.getMobileSuffix()));
                        tvActivate.setText(tvActivate.getResources().getString(R.string.free_flow_reactivate));
                    }
                    break;
                case 2:
                    tvStatus.setTag(2);
                    tvStatus.setText(tvStatus.getResources().getString(R.string.free_flow_status_paused));
                    tvActivateLabel.setVisibility(View.INVISIBLE);
                    tvActivate.setVisibility(View.INVISIBLE);
                    break;
                case -1:
                    tvStatus.setTag(3);
                    tvStatus.setText(tvStatus.getResources().getString(R.string.free_flow_status_exception));
                    tvActivateLabel.setVisibility(View.INVISIBLE);
                    tvActivate.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder2 holder) {
        if (listener != null) {
            // Handlers are attached only when a listener was given at holder creation. Each one
            // re-reads the listener and the holder's position at tap time.
            View.OnClickListener onActivateLstener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(FreeFlowAdapter.this) != null) {
                        getListener(FreeFlowAdapter.this).onActivateClick(holder.getLayoutPosition());
                    }

                }
            };
            holder.getView(R.id.tv_activate).setOnClickListener(onActivateLstener);
            View.OnClickListener onStatusClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(FreeFlowAdapter.this) != null) {
                        // The cast needs an Integer tag on the tapped view. The status label gets
                        // one in bind, and the row gets a fixed 0 below, so row taps always reach
                        // onUnactivatedStatusClick. Status-label tags 1, 2 and 3 all go to
                        // onActivatedStatusClick.
                        int tag = (int) v.getTag();
                        if (tag == 0) {
                            getListener(FreeFlowAdapter.this).onUnactivatedStatusClick(holder.getLayoutPosition());
                        } else {
                            getListener(FreeFlowAdapter.this).onActivatedStatusClick(holder.getLayoutPosition());
                        }
                    }
                }
            };
            holder.itemView.setOnClickListener(onStatusClickListener);
            holder.getView(R.id.tv_status).setOnClickListener(onStatusClickListener);
            holder.itemView.setTag(0);
        }
    }

    public static FreeFlowItemListener getListener(FreeFlowAdapter adapter) {
        return adapter.listener;
    }

    public interface FreeFlowItemListener {
        void onActivateClick(int position);

        void onUnactivatedStatusClick(int position);

        void onActivatedStatusClick(int position);
    }
}
