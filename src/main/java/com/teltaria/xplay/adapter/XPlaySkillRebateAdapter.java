/*
 * Shows a single-choice list of rebate values, where each Integer item is a percentage and 100
 * means no discount. The adapter remembers the selected value and the box showing it. setData
 * restores that state for recycled rows. The holder's onCheckedChanged moves the selection when a
 * box is tapped and reports the value to rebateListener. The rebate is stored in each box's tag so
 * the handler can read it back.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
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

public class XPlaySkillRebateAdapter extends BaseRecyclerViewAdapter<Integer, XPlaySkillRebateAdapter.PriceHolder> {

    public interface RebateListener {
        void onRebateSelected(int price);
    }

    public RebateListener rebateListener;

    /**
     * Compared with each item in setData, so the matching row is checked again after recycling.
     */
    private int selectedRebate;
    private CheckBox selectedBox;

    public XPlaySkillRebateAdapter(Context context, int rebate) {
        super(context);
        this.selectedRebate = rebate;
    }

    @Override
    public PriceHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new PriceHolder(inflateItemView(R.layout.item_price, parent));
    }

    @Override
    public void setData(PriceHolder holder, int position, Integer item) {
        // onCheckedChanged parses this tag back into the rebate value.
        holder.cbPrice.setTag(item);
        if (item == selectedRebate) {
            // This call fires onCheckedChanged before selectedBox is assigned, so it counts as a
            // new selection and also notifies rebateListener.
            holder.cbPrice.setChecked(true);
            selectedBox = holder.cbPrice;
        } else {
            // Cleared before setChecked(false), so the resulting callback does not check the box
            // again.
            if (holder.cbPrice == selectedBox) {
                selectedBox = null;
            }
            holder.cbPrice.setChecked(false);
        }
        if (item == 100) {
            holder.cbPrice.setText("无折扣");
        } else {
            // Every 0 digit is removed before 折 is appended: 80 becomes 8折, and 75 becomes 75折.
            holder.cbPrice.setText(String.valueOf(item).replaceAll("0", "") + "折");
        }
    }

    public class PriceHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.cb_price)
        public CheckBox cbPrice;

        public PriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnCheckedChanged(R.id.cb_price)
        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
            if (checkBox == selectedBox) {
                // Tapping the selected box again would uncheck it, so it is checked again to keep
                // one rebate selected.
                if (!isChecked) {
                    selectedBox.setChecked(true);
                }
            } else {
                if (isChecked) {
                    CheckBox temp = selectedBox;
                    // Reassigned before the old box is unchecked, so the re-entrant call for temp
                    // does nothing.
                    selectedBox = (CheckBox) checkBox;
                    selectedRebate = Integer.parseInt(checkBox.getTag().toString());
                    if (temp != null) {
                        temp.setChecked(false);
                    }
                    if (rebateListener != null) {
                        rebateListener.onRebateSelected(Integer.parseInt(checkBox.getTag().toString()));
                    }
                }
            }
        }
    }

    public void setRebateListener(RebateListener rebateListener) {
        this.rebateListener = rebateListener;
    }
}
