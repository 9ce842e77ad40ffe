/*
 * Lists Props in item_props_interactive cells and tracks one selected index. setSelectedPosition
 * and reduceCount post String payloads through notifyItemChangedWithPayload. The payload-aware
 * onBindViewHolder then applies just those view changes instead of a full rebind.
 * bindDataViewHolder draws the full cell, including selection from selectedPosition, for binds
 * without payloads.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class PropsAdapter2 extends SimpleBaseAdapter<Props> {
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public PropsAdapter2(List<Props> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_props_interactive;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        final Props item = getItem(position);
        if (item != null) {
            View root = holder.itemView;
            FrescoImage icon = holder.getView(R.id.iv_img);
            TextView countView = holder.getView(R.id.tv_num);
            TextView nameView = holder.getView(R.id.tv_name);
            icon.setImageURI(item.getSmallImg());
            int count = item.getCount();
            // Counts 2 to 99 are shown as is, above 99 as "99+", and 1 or less hide the badge.
            if (count > 1) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                countView.setVisibility(View.GONE);
            }
            nameView.setText(item.getName());
            // Both the root and the name view get the selected state, so state-dependent
            // backgrounds and text colors both follow it.
            if (position == selectedPosition) {
                root.setSelected(true);
                nameView.setSelected(true);
            } else {
                root.setSelected(false);
                nameView.setSelected(false);
            }
        }
    }

    /**
     * Payloads are applied in order, and each must be a String. A null or empty payload list falls
     * back to a full rebind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position, List<Object> payloads) {
        if (payloads != null && payloads.size() != 0) {
            final Props item = getItem(position);
            if (item != null) {
                View root = holder.itemView;
                TextView nameView = holder.getView(R.id.tv_name);
                TextView countView = holder.getView(R.id.tv_num);
                // Payloads are applied in turn, so an "unSelect" followed by "select" on the same
                // cell leaves it selected.
                for (Object p : payloads) {
                    String payload = (String) p;
                    switch (payload) {
                        case "select":
                            root.setSelected(true);
                            nameView.setSelected(true);
                            break;
                        case "unSelect":
                            root.setSelected(false);
                            nameView.setSelected(false);
                            break;
                        case "reduceCount":
                            // reduceCount stores the new count before posting this payload, so it
                            // is read back from the item here.
                            int count = item.getCount();
                            if (count > 1) {
                                countView.setText(count > 99 ? "99+" : String.valueOf(count));
                            } else {
                                countView.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            bindDataViewHolder(holder, position);
        }
    }

    /**
     * Acts only when props has the same id as the item at selectedPosition. Reaching exactly 0
     * removes the item. Otherwise the count is stored, and the cell is refreshed only below 100,
     * since all counts of 100 and up display "99+". E.g. 120 minus 1 gives 119, still "99+", so
     * nothing is posted; 100 minus 1 gives 99 and refreshes.
     */
    public void reduceCount(Props props, int reduceCount) {
        Props item = getItem(selectedPosition);
        if (item != null && item.getId() == props.getId()) {
            int count = item.getCount() - reduceCount;
            if (count == 0) {
                removeItem(item);
            } else {
                item.setCount(count);
                if (count < 100) {
                    notifyItemChangedWithPayload(selectedPosition, "reduceCount");
                }
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * With force false, choosing the current index again does nothing. Otherwise the old cell gets
     * "unSelect" when it differs and the new one gets "select", then selectedPosition is updated.
     * force allows "select" to be re-sent to the same index.
     */
    public void setSelectedPosition(int position, boolean force) {
        if (!force && position == selectedPosition) {
            return;
        }
        int oSelected = selectedPosition;
        if (position != oSelected) {
            notifyItemChangedWithPayload(oSelected, "unSelect");
        }
        notifyItemChangedWithPayload(position, "select");
        selectedPosition = position;
    }
}
