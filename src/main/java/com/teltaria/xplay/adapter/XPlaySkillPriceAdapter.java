/*
 * Shows the prices from a list of OrderConfig as CheckBoxes that act like a radio group: at most
 * one enabled price stays checked. The adapter holds the selected price and the box that currently
 * shows it. setData rebuilds that state each time a recycled row is bound. The holder's
 * onCheckedChanged updates the state on taps and reports the new price to priceListener. Disabled
 * configs are drawn as locked: a tap never leaves them checked and instead opens a dialog that
 * shows the order count needed to unlock them.
 */
package com.teltaria.xplay.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.xplay.R;

import com.teltaria.framework.list.BaseRecyclerViewHolder;
import app.bean.OrderConfig;
import com.teltaria.xplay.util.PriceUtils;

public class XPlaySkillPriceAdapter extends BaseRecyclerViewAdapter<OrderConfig, XPlaySkillPriceAdapter.PriceHolder> {

    public interface PriceListener {
        void onPriceSelected(int price);
    }
    /**
     * May be null, in which case selections only change the adapter's own state.
     */
    public PriceListener priceListener;

    /**
     * Compared with OrderConfig.getPrice() in setData, so that the matching row is checked again
     * after scrolling recycles the boxes.
     */
    private int selectedPrice;
    /**
     * The box currently checked. Because boxes are reused, it is set to null when that box is
     * bound to a row that does not match.
     */
    private CheckBox selectedBox;

    /**
     * price uses the same units as OrderConfig.getPrice(). The row with an equal price starts
     * checked.
     */
    public XPlaySkillPriceAdapter(Context context, int price) {
        super(context);
        this.selectedPrice = price;
    }

    @Override
    public PriceHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new PriceHolder(inflateItemView(R.layout.item_price, parent));
    }

    @Override
    public void setData(PriceHolder holder, int position, OrderConfig item) {
        holder.cbPrice.setText(PriceUtils.formatPrice(item.getPrice()));
        // Must be set before setChecked below, because setChecked triggers onCheckedChanged, which
        // copies holder.price into selectedPrice.
        holder.price = item.getPrice();
        // The check mark is removed. Background level 0 marks an enabled row, and level 1 below
        // marks a locked one.
        holder.cbPrice.setButtonDrawable(null);
        if (item.getEnable() == 1) {
            holder.cbPrice.getBackground().setLevel(0);
            holder.cbPrice.setTextColor(holder.defaultTextColors);
            // Clears any locked tag left from an earlier bind of this recycled box, so
            // onCheckedChanged treats the box as enabled.
            holder.cbPrice.setTag(null);
            // setChecked(false) fires onCheckedChanged. If selectedBox still pointed at this box,
            // the handler would check it again, so the reference is dropped first.
            if (selectedBox == holder.cbPrice) {
                selectedBox = null;
            }
            holder.cbPrice.setChecked(false);
            if (item.getPrice() == selectedPrice) {
                // This call re-enters onCheckedChanged as a new selection, so selectedPrice is set
                // and priceListener is notified during binding too.
                holder.cbPrice.setChecked(true);
                selectedBox = holder.cbPrice;
            }
        } else {
            // Locked price: tagged FALSE, with the order count needed to unlock it stored under the view id
            holder.cbPrice.getBackground().setLevel(1);
            holder.cbPrice.setTextColor(getContext().getResources().getColor(R.color.base_white));
            holder.cbPrice.setTag(false);
            // setTag with a key requires a resource id as the key, and the view's own id meets
            // that requirement.
            holder.cbPrice.setTag(holder.cbPrice.getId(), item.getMinOrderCount());
        }
    }

    public class PriceHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.cb_price)
        public CheckBox cbPrice;
        int price;
        /**
         * Captured before any bind can change the text color. After a locked bind has turned the
         * text white, an enabled bind restores the original colors from here.
         */
        ColorStateList defaultTextColors;

        public PriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTextColors = cbPrice.getTextColors();
        }

        @OnCheckedChanged(R.id.cb_price)
        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
            // The identity test works because setTag(false) autoboxes to the cached Boolean.FALSE.
            if (checkBox.getTag() == Boolean.FALSE) {
                if (!isChecked) {
                    return;
                }
                // Unchecking re-enters this method with isChecked false, which returns early. The
                // dialog therefore appears once per tap.
                checkBox.setChecked(false);
                new AlertDialog.Builder(XPlaySkillPriceAdapter.this.getContext()).setMessage(String.format("该游戏累积接单量达到%s单才可以设置此价格", checkBox.getTag(checkBox.getId()).toString())).setPositiveButton(R.string.order_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else if (checkBox == selectedBox) {
                // Tapping the selected box would uncheck it, so it is checked again to keep
                // exactly one price selected.
                if (!isChecked) {
                    selectedBox.setChecked(true);
                }
            } else {
                if (isChecked) {
                    // selectedBox is switched before the old box is unchecked. The re-entrant call
                    // for temp then sees a non-selected box with isChecked false and does nothing.
                    CheckBox temp = selectedBox;
                    selectedBox = (CheckBox) checkBox;
                    selectedPrice = price;
                    if (temp != null) {
                        temp.setChecked(false);
                    }
                    if (priceListener != null) {
                        // The listener receives the number parsed from the label times 100, so a
                        // label of 12.5 gives 1250. The label must therefore be parseable by
                        // Double.parseDouble.
                        priceListener.onPriceSelected(PriceUtils.multiply(Double.parseDouble(selectedBox.getText().toString()), 100).intValue());
                    }
                }
            }
        }
    }

    public void setPriceListener(PriceListener priceListener) {
        this.priceListener = priceListener;
    }
}
