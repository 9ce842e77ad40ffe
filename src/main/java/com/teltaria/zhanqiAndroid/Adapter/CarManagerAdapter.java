/*
 * Shows the user's cars with image, name, remaining days and a use/stop button, and tracks the one
 * row that is in use. Full binds draw each row from its Car and record the in-use row in
 * usingPosition. enable then sends "enable" and "disable" payloads, so the payload bind redraws
 * only the button and tag of the rows involved. Button taps reach the caller's listener as a row
 * position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Car;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class CarManagerAdapter extends SimpleRecyclerViewAdapter<Car> {

    /**
     * Index of the row marked as in use, or -1 for none; full binds set it from Car data and
     * enable moves it.
     */
    private int usingPosition = -1;
    private OnItemClickEventListener mOnItemClickEventListener;

    public CarManagerAdapter(List<Car> data, OnItemClickEventListener onItemClickEventListener) {
        super(data);
        this.mOnItemClickEventListener = onItemClickEventListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_car_manager;
    }

    @Override
    protected void onItemViewHolderCreated(BaseRecycleViewHolder holder) {
        // The handler is attached only if a listener was given at construction; getLayoutPosition
        // is read at click time, so the index stays right after inserts or moves.
        if (mOnItemClickEventListener != null) {
            holder.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickEventListener != null)
                        mOnItemClickEventListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // With no payload this falls back to a full bind; otherwise only the first payload is
        // read, it must be a String, and any value other than "enable" or "disable" leaves the row
        // unchanged.
        if (payloads == null || payloads.size() == 0) {
            onBindItemViewHolder(holder, position);
        } else {
            Car car = getItem(position);
            if (car != null) {
                TextView tvUse = (TextView) holder.getView(R.id.tv_use);
                ImageView ivUseTag = (ImageView) holder.getView(R.id.iv_use_tag);
                String operation = (String) payloads.get(0);

                // Only views change here; the Car's using value stays as it was, so a later full
                // bind draws the row from the model again.
                switch (operation) {
                    case "enable":
                        tvUse.setSelected(true); //启用
                        tvUse.setText(R.string.car_manager_disable);
                        ivUseTag.setVisibility(View.VISIBLE);
                        break;
                    case "disable":
                        tvUse.setSelected(false); //禁用
                        tvUse.setText(R.string.car_manager_enable);
                        ivUseTag.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        Car car = getItem(position);
        if (car != null) {
            FrescoImage fiImg = (FrescoImage) holder.getView(R.id.fi_img);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvRemainDay = (TextView) holder.getView(R.id.tv_remain_day);
            TextView tvUse = (TextView) holder.getView(R.id.tv_use);
            ImageView ivUseTag = (ImageView) holder.getView(R.id.iv_use_tag);

            fiImg.setImageURI(car.getImage());
            tvName.setText(car.getName());
            tvRemainDay.setText(String.format(tvRemainDay.getResources().getString(R.string.car_manager_remain_day), car.getDay()));

            // An in-use car gets a selected button that offers the opposite action; for example,
            // using 1 gives the disable text and a visible tag.
            tvUse.setSelected(car.getUsing() == 1);
            tvUse.setText(car.getUsing() == 1 ?  R.string.car_manager_disable : R.string.car_manager_enable);

            ivUseTag.setVisibility(car.getUsing() == 1 ? View.VISIBLE : View.GONE);

            if (car.getUsing() == 1) {
                usingPosition = position;
            }
        }
    }

    /**
     * Tapping the in-use row turns it off and leaves no row in use; for example, with
     * usingPosition 2 and position 5 this sends disable to row 2 and enable to row 5, then stores
     * 5.
     */
    public void enable(int position) {
        if (position == usingPosition) {
            notifyItemChangedSupport(usingPosition, "disable");
            usingPosition = -1;
        } else {
            notifyItemChangedSupport(usingPosition, "disable");
            notifyItemChangedSupport(position, "enable");
            usingPosition = position;
        }
    }

    public interface OnItemClickEventListener {
        void onItemClick(int position);
    }
}
