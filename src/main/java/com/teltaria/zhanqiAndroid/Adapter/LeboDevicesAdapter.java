/*
 * Lists cast target devices by name, with a connection status text colored by whether the device
 * is connected. Each row's two TextViews are filled by ButterKnife when its holder is built.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import com.teltaria.framework.list.BaseRecyclerViewHolder;

public class LeboDevicesAdapter extends BaseRecyclerViewAdapter<LelinkServiceInfo, LeboDevicesAdapter.ViewHolder> {
    
    public LeboDevicesAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so every row gets a new ViewHolder whose fields are bound in
        // its constructor.
        return new ViewHolder(inflateItemView(R.layout.item_lebo_device, null));
    }

    @Override
    public void setData(ViewHolder holder, int position, LelinkServiceInfo data) {

        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // Appending "" turns the name into a String for setText, so a null name shows as the text
        // null.
        holder.tvDeviceName.setText(data.getName() + "");
        if (data.isConnect()) {
            holder.tvDeviceStatus.setText("已连接");
            // The color is resolved from the application context, not the adapter's own context.
            holder.tvDeviceStatus.setTextColor(androidx.core.content.ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_A_main_color));
        } else {
            holder.tvDeviceStatus.setText("未连接");
            holder.tvDeviceStatus.setTextColor(androidx.core.content.ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_E_content_color_auxiliary));
        }
    }

    public class ViewHolder extends BaseRecyclerViewHolder{

        @BindView(R.id.tv_device_name)
        public TextView tvDeviceName;
        @BindView(R.id.tv_device_status)
        public TextView tvDeviceStatus;
        
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they are only valid after this call.
            ButterKnife.bind(this, itemView);
        }

    }
}
