// Stand-in for the older Hpplay cast SDK's device list adapter (com.hpplay.link.DeviceAdapter):
// one row a found receiver, its name, the selected one marked and, while connecting, a spinner.
package com.hpplay.link;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvono.link.R;
import com.hpplay.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    private final Context context;
    private final List<DeviceItem> devices = new ArrayList<>();
    private int selected = -1;
    /** 1 while connecting to the selected receiver. */
    private int connectState;

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DeviceItem> data, int selectedIndex) {
        devices.clear();
        devices.addAll(data);
        selected = selectedIndex;
        notifyDataSetChanged();
    }

    public void notifyConnectState(int state) {
        connectState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public DeviceItem getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.hpplay_list_item_layout, null);
        ((TextView) row.findViewById(R.id.item_textview)).setText(getItem(position).getName());
        row.findViewById(R.id.item_imageview).setVisibility(position == selected ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.item_progresbar).setVisibility(position == selected && connectState == 1 ? View.VISIBLE : View.GONE);
        return row;
    }
}
