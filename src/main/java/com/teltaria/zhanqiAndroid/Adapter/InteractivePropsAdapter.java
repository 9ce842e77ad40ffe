/*
 * Shows props as rows with an icon, a name and a stock badge, and keeps one item selected. A full
 * bind draws everything and applies the selection from selectPosition. select and onPropsUsed then
 * send the string payloads "select", "unSelect" and "reduceCount", so that only the selection
 * state or the badge is redrawn. onPropsUsed acts only on the item at selectPosition, so a
 * selection must exist first.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

/**
 * @desc: 道具互动
 */

public class InteractivePropsAdapter extends SimpleRecyclerViewAdapter<Props> {
    /**
     * Adapter position of the selected item; -1 means nothing is selected yet.
     */
    private int selectPosition = -1;


    public InteractivePropsAdapter(List<Props> data, BaseRecyclerViewAdapter.OnItemClickListener listener) {
        super(data, listener);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_props_interactive;
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // Without a payload the whole row is rebound. Otherwise only the first payload is read,
        // and it must be a String, so the payload names are the contract between this method and
        // select and onPropsUsed.
        if (payloads == null || payloads.size() == 0) {
            onBindItemViewHolder(holder, position);
        } else {
            Props props = getItem(position);
            if (props == null) {
                return;
            }
            View itemView = holder.itemView;
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvNum = holder.getView(R.id.tv_num);
            String payload = (String) payloads.get(0);
            // A payload name that is not listed below leaves the row unchanged.
            switch (payload) {
                case "reduceCount":
                    // Rewrites or hides the badge without making it visible: 120 shows "99+", 5
                    // shows "5", and 1 or less hides it.
                    int reduceCount = props.getCount();
                    if (reduceCount > 1) {
                        tvNum.setText(reduceCount > 99 ? "99+" : String.valueOf(reduceCount));
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }
                    break;
                case "select":
                    itemView.setSelected(true);
                    tvName.setSelected(true);
                    break;
                case "unSelect":
                    itemView.setSelected(false);
                    tvName.setSelected(false);

                    break;
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        Props item = getItem(position);
        if (item == null) {
            return;
        }
        View itemView = holder.itemView;


        FrescoImage ivImg = holder.getView(R.id.iv_img);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvName = holder.getView(R.id.tv_name);

        ivImg.setImageURI(item.getSmallImg());
        // Same badge rule as the reduceCount payload: above 99 reads "99+", 2 to 99 shows the
        // number, and 1 or less shows no badge.
        int count = item.getCount();
        if (count > 1) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tvNum.setVisibility(View.GONE);
        }
        tvName.setText(item.getName());

        // Selection is set in both branches so that a recycled view does not keep another row's
        // selected state.
        if (position == selectPosition) {
            itemView.setSelected(true);
            tvName.setSelected(true);
        } else {
            itemView.setSelected(false);
            tvName.setSelected(false);
        }
    }

    /**
     * With force, the current item is marked again even if it is already selected; without force,
     * a repeat call does nothing. On a change, the old item gets "unSelect" before the new one
     * gets "select", and selectPosition is updated after both notifications.
     */
    public void select(int position, boolean force) {
        if (force || position != selectPosition) {
            if (position != selectPosition) {
                notifyItemChangedSupport(selectPosition, "unSelect");
            }
            notifyItemChangedSupport(position, "select");
            selectPosition = position;
        }
    }

    public int getSelectedPosition() {
        return selectPosition;
    }

    /**
     * Matches by id against the selected item only, then subtracts count. For example, 150 minus
     * 60 leaves 90, which is below 100, so the badge is redrawn as "90". 150 minus 30 leaves 120,
     * which still reads "99+", so no redraw is sent. Exactly 0 removes the item.
     */
    public void onPropsUsed(Props props, int count) {
        Props originP = getItem(selectPosition);
        if (originP != null && originP.getId() == props.getId()) {
            int leftCount = originP.getCount() - count;
            if (leftCount == 0) {
                removeData(originP);
            } else {
                originP.setCount(leftCount);
                if (leftCount < 100) {
                    notifyItemChangedSupport(selectPosition, "reduceCount");
                }
            }
        }
    }
}
