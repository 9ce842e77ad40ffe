/*
 * Backs a list of cast devices, with one row per CastDevice showing the name from getAirPlayName
 * and an icon that marks the selected row. setList and setSelectItem change the data and refresh
 * the list. setLastSelect only stores a flag, which shows on the next redraw.
 */
package com.dalvono.link;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvono.link.device.CastDevice;
import com.dalvono.link.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * This holds a copy of the caller's items, so later changes to the caller's list don't show.
     * getView casts each item to CastDevice, so only such objects may be put in.
     */
    private List list = new ArrayList();
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectedIndex = -1;
    private MResource resource;
    private boolean lastSelect = false;

    public DeviceAdapter(Activity activity) {
        this.activity = activity;
        resource = MResource.getInstance(this.activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, resource.getLayoutByResources("list_item_layout"), null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(resource.getIdByResources("item_textview"));
            holder.imageView = (ImageView) convertView.findViewById(resource.getIdByResources("item_imageview"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CastDevice device = (CastDevice) list.get(position);
        holder.textView.setText(device.getAirPlayName());
        // Alpha is 0.4 only on the selected row when lastSelect is true, otherwise 1.0.
        if (selectedIndex == position) {
            if (lastSelect) {
                holder.imageView.setAlpha(0.4f);
            } else {
                holder.imageView.setAlpha(1.0f);
            }
            holder.imageView.setSelected(true);
        } else {
            // Rows are recycled through convertView, so alpha and selection are reset here;
            // otherwise a row would keep the look of the row it last showed.
            holder.imageView.setAlpha(1.0f);
            holder.imageView.setSelected(false);
        }
        return convertView;
    }

    public void setLastSelect(boolean lastSelect) {
        this.lastSelect = lastSelect;
    }

    public void setList(List list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectItem(int selectItem) {
        this.selectedIndex = selectItem;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
