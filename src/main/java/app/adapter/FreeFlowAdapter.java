/*
 * Binds product entries to list cards and turns taps into calls on a FreeFlowActionListener.
 * bindItem fills each card from a FreeFlowProduct, rewrites "{key}" placeholders in the price with
 * larger bold values, and picks a status label and activate controls from the product status. A
 * status of -1 is first resolved through FreeFlowManager and written back onto the product. A
 * missing mobile suffix on an activated product is fetched and stored the same way, so later
 * bindings reuse both. The status view's tag, set during binding, tells the card click listener
 * which callback to fire.
 */
package app.adapter;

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

import app.util3.FreeFlowManager;

import java.util.List;
import java.util.Map;

public class FreeFlowAdapter extends SingleTypeAdapter<FreeFlowProduct> {

    /**
     * Receives clicks. If it is null when a holder is created, that holder gets no click handlers
     * at all.
     */
    public FreeFlowActionListener listener;

    public FreeFlowAdapter(List<FreeFlowProduct> data, FreeFlowActionListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_free_flow;
    }

    @Override
    public void initViews(final ItemViewHolder holder) {
        // Handlers are attached once per holder and read holder.getLayoutPosition() at click time,
        // so they stay correct after the holder is rebound to another item.
        if (listener != null) {
            View.OnClickListener buttonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is public and can become null after the handlers exist, so it is
                    // checked again on every click.
                    if (listener != null) {
                        listener.onActivateClick(holder.getLayoutPosition());
                    }
                }
            };
            holder.findView(R.id.tv_activate).setOnClickListener(buttonClickListener);

            View.OnClickListener cardClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag read here belongs to the clicked view. tv_status gets its tag in
                        // bindItem, while the card keeps the 0 set below, so card taps always
                        // reach onUnactivatedStatusClick. Any non-zero tag, including 2 and 3,
                        // goes to onActivatedStatusClick.
                        if ((Integer) v.getTag() == 0) {
                            listener.onUnactivatedStatusClick(holder.getLayoutPosition());
                        } else {
                            listener.onActivatedStatusClick(holder.getLayoutPosition());
                        }
                    }
                }
            };
            holder.itemView.setOnClickListener(cardClickListener);
            holder.findView(R.id.tv_status).setOnClickListener(cardClickListener);

            // Only the card's tag is set here; tv_status receives its tag on each binding.
            holder.itemView.setTag(0);
        }
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        FreeFlowProduct freeFlowProduct = getItem(position);
        if (freeFlowProduct != null) {
            FrescoImage background = (FrescoImage) holder.findView(R.id.fi_background);
            TextView name = (TextView) holder.findView(R.id.tv_name);
            TextView intro = (TextView) holder.findView(R.id.tv_intro);
            TextView price = (TextView) holder.findView(R.id.tv_price);
            TextView status = (TextView) holder.findView(R.id.tv_status);
            TextView activateLabel = (TextView) holder.findView(R.id.tv_activate_label);
            TextView activate = (TextView) holder.findView(R.id.tv_activate);

            background.setImageURI(freeFlowProduct.getBackground());
            name.setText(freeFlowProduct.getName());
            intro.setText(freeFlowProduct.getIntro());

            String origin = freeFlowProduct.getPrice();
            SpannableStringBuilder builder = new SpannableStringBuilder(origin);
            // Each map key names a "{key}" placeholder in the price text, and only its first
            // occurrence is replaced. indexOf runs on the current builder text, so length changes
            // from earlier replacements are accounted for. Example: price "{p}/mo" with p → "9.9"
            // becomes "9.9/mo", and positions 0 to 3 get 16dp size and bold.
            Map<String, String> replacements = freeFlowProduct.getReplacements();
            for (String src : replacements.keySet()) {
                String s = "{" + src + "}";
                int index = builder.toString().indexOf(s);
                if (index > -1) {
                    String replacement = replacements.get(src);
                    builder.replace(index, index + s.length(), replacement);
                    // The true flag makes 16 a dip value rather than pixels.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when later replacements
                    // insert text at its edges.
                    builder.setSpan(new AbsoluteSizeSpan(16, true), index, index + replacement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), index, index + replacement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            price.setText(builder);

            // -1 means the status is not yet known. The resolved value is stored on the product,
            // so the manager is queried again only while it stays -1.
            if (freeFlowProduct.getStatus() == -1) {
                freeFlowProduct.setStatus(FreeFlowManager.getInstance().getProductStatus(freeFlowProduct.getId()));
            }
            // Color.parseColor throws IllegalArgumentException if the product's color string is
            // not a recognizable color such as "#RRGGBB".
            status.setTextColor(Color.parseColor(freeFlowProduct.getColor()));
            // Each case sets the tag, the text and the visibility of both activate views, because
            // a recycled holder keeps whatever the previous item left. A status other than 2, 1, 0
            // or -1 changes none of them.
            switch (freeFlowProduct.getStatus()) {
                case 2:
                    status.setTag(2);
                    status.setText(status.getResources().getString(R.string.free_flow_status_paused));
                    activateLabel.setVisibility(View.INVISIBLE);
                    activate.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // The suffix is fetched once and cached on the product for later bindings.
                    if (freeFlowProduct.getMobileSuffix() == null) {
                        freeFlowProduct.setMobileSuffix(FreeFlowManager.getInstance().getLineSuffix());
                    }
                    status.setTag(1);
                    status.setText(status.getResources().getString(R.string.free_flow_status_activated));
                    // Product id 2001 never shows the activate controls, whether it is activated
                    // or not.
                    if (freeFlowProduct.getId() == 2001) {
                        activateLabel.setVisibility(View.INVISIBLE);
                        activate.setVisibility(View.INVISIBLE);
                    } else {
                        activateLabel.setVisibility(View.VISIBLE);
                        activate.setVisibility(View.VISIBLE);
                        // The reactivate label is formatted with the mobile suffix, while the
                        // unactivated case formats its label with getCard().
                        activateLabel.setText(String.format(activateLabel.getResources().getString(R.string.free_flow_reactivate_label), freeFlowProduct.getMobileSuffix()));
                        activate.setText(activate.getResources().getString(R.string.free_flow_reactivate));
                    }
                    break;
                case 0:
                    status.setTag(0);
                    status.setText(status.getResources().getString(R.string.free_flow_status_unactivated));
                    if (freeFlowProduct.getId() == 2001) {
                        activateLabel.setVisibility(View.INVISIBLE);
                        activate.setVisibility(View.INVISIBLE);
                    } else {
                        activateLabel.setVisibility(View.VISIBLE);
                        activate.setVisibility(View.VISIBLE);
                        activateLabel.setText(String.format(activateLabel.getResources().getString(R.string.free_flow_activate_label), freeFlowProduct.getCard()));
                        activate.setText(activate.getResources().getString(R.string.free_flow_activate));
                    }
                    break;
                // The status is still -1 after the manager lookup. Tag 3 sends a status tap to
                // onActivatedStatusClick.
                case -1:
                    status.setTag(3);
                    status.setText(status.getResources().getString(R.string.free_flow_status_exception));
                    activateLabel.setVisibility(View.INVISIBLE);
                    activate.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Every callback receives the holder's layout position at click time.
     */
    public interface FreeFlowActionListener {

        void onActivateClick(int position);

        void onUnactivatedStatusClick(int position);

        void onActivatedStatusClick(int position);
    }
}
