/*
 * A RecyclerView adapter that shows props, each as a small image with its count. Counts above 99
 * are shown as "99+". setData swaps in the list and refreshes every item.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class MissionPropsAdapter extends RecyclerView.Adapter<MissionPropsAdapter.MissionPropsViewHolder> {

    private List<Props> mData;

    public MissionPropsAdapter(List<Props> data) {
        // A null list becomes an empty one, so getItemCount reports 0.
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<Props> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public MissionPropsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching the view, as
        // RecyclerView attaches it itself.
        View missionPropsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_props_item_view, parent, false);
        return new MissionPropsViewHolder(missionPropsView);
    }

    @Override
    public void onBindViewHolder(MissionPropsViewHolder holder, int position) {
        Props props = mData.get(position);

        // A null entry leaves the holder showing the previously bound prop.
        if (props != null) {
            holder.fi_props_img.setImageURI(props.getSmallImg());
            int count = props.getCount();
            // Example: a count of 150 shows "99+", while 99 shows "99".
            if (count > 99) {
                holder.tv_props_count.setText("99+");
            } else {
                holder.tv_props_count.setText(String.valueOf(count));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Looks up the image and count views once when the holder is created.
     */
    static class MissionPropsViewHolder extends RecyclerView.ViewHolder {
        private FrescoImage fi_props_img;
        private TextView tv_props_count;

        MissionPropsViewHolder(final View itemView) {
            super(itemView);
            fi_props_img = (FrescoImage) itemView.findViewById(R.id.fi_props_img);
            tv_props_count = (TextView) itemView.findViewById(R.id.tv_props_count);
        }
    }
}
