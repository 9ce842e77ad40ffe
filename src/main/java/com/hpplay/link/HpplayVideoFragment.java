/*
 * Shows the list of receiver devices with a fixed header row for the phone itself and tracks which
 * row is selected. The host passes in the callback and phone-selected flag through
 * setDeviceCallBack, then pushes new device lists through updateDevices and connection states
 * through notifyConnectState. The view is built in onViewCreated, which fills the list from
 * DeviceRegistry when nothing was pushed yet. The two click listeners write selectedIndex and the
 * phone icon back into the fragment, and every list refresh goes through adapter.setData(devices,
 * selectedIndex).
 */
package com.hpplay.link;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.link.R;
import com.hpplay.model.DeviceItem;
import com.hpplay.callback.HpplayListDeviceCallBack;
import com.hpplay.util.DeviceRegistry;
import com.hpplay.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表fragment
 *
 */
public class HpplayVideoFragment extends Fragment {
    private ListView listView;
    DeviceAdapter adapter;
    ImageView phoneSelectIcon;
    /**
     * Static, so the callback and the phone-selected flag are shared by every instance and survive
     * until onDestroy resets them.
     */
    static HpplayListDeviceCallBack deviceCallBack;
    private static boolean phoneSelected;
    List<DeviceItem> devices = new ArrayList<DeviceItem>();
    // 传给adapter的选中位置，-1表示无
    int selectedIndex = -1;

    // 设置设备回调以及手机是否已选中
    public void setDeviceCallBack(final HpplayListDeviceCallBack deviceCallBacknew, boolean phoneSelect) {
        deviceCallBack = deviceCallBacknew;
        Logger.log("HpplayVideoFragment", (deviceCallBack == null) + "---setHpplayDeviceCallBack---");
        phoneSelected = phoneSelect;
    }

    /**
     * Calls before onViewCreated or after onDestroy are dropped, because the adapter is null then.
     */
    public void notifyConnectState(int state) {
        Logger.log("HpplayVideoFragment", "---setNotifyConnectState---");
        if (adapter != null) {
            adapter.notifyConnectState(state);
        }
    }

    /**
     * The devices list is emptied and refilled in place rather than replaced. The adapter and the
     * click listeners work on this same list object.
     */
    public void updateDevices(List<DeviceItem> datasNew, boolean selectPhone) {
        devices.clear();
        devices.addAll(datasNew);
        if (selectPhone && phoneSelectIcon != null && DeviceRegistry.mode == 1) {
            phoneSelectIcon.setVisibility(View.GONE);
        }
        Logger.log("HpplayVideoFragment", (adapter != null) + "--setnotifyDataSetChanged---" + (phoneSelectIcon != null));
        if (adapter != null) {
            // The selection survives only when LinkManager reports state 1 and the mode is not 1.
            // For example, with state 1 and mode 0 the row stays selected, while with state 2 the
            // index drops to -1 and no row is marked.
            if (LinkManager.getInstance().getState() != 1 || DeviceRegistry.mode == 1) {
                selectedIndex = -1;
            }
            adapter.setData(devices, selectedIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("HpplayVideoFragment", "--onActivityResult---");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.hpplay_deivce_list_layout, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("HpplayVideoFragment", devices.size() + "---onViewCreated---");

        listView = (ListView) view.findViewById(R.id.hpplay_fragment_listview);
        adapter = new DeviceAdapter(getActivity());
        listView.setAdapter(adapter);
        // A list pushed through updateDevices before the view existed takes precedence over the
        // registry contents.
        if (devices.size() == 0) {
            devices.addAll(DeviceRegistry.getInstance().getDevices());
        }
        Logger.log("HpplayVideoFragment", devices.size() + "--1-onViewCreated---" + (deviceCallBack == null));
        adapter.setData(devices,selectedIndex);
        // 添加头部
        View phoneView = View.inflate(getActivity(), R.layout.hpplay_list_item_layout, null);
        TextView    textView = (TextView) phoneView.findViewById(R.id.item_textview);
        ImageView image = (ImageView) phoneView.findViewById(R.id.item_type_progresbar);
        image.setImageResource(R.drawable.hpplay_phone_icon);
        textView.setText(Build.MODEL + "");
        phoneView.findViewById(R.id.item_progresbar).setVisibility(View.GONE);//手机屏幕固定不需要progressbar
        phoneSelectIcon = (ImageView) phoneView.findViewById(R.id.item_imageview);
        phoneView.setOnClickListener(new PhoneItemClickListener(this));
        // phoneSelected is read only here, so setDeviceCallBack must run before the view is
        // created for the flag to show.
        if (phoneSelected) {
            phoneSelectIcon.setSelected(true);
            phoneSelectIcon.setVisibility(View.VISIBLE);
        }
        listView.addHeaderView(phoneView);

        listView.setOnItemClickListener(new DeviceItemClickListener(this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("HpplayVideoFragment", "-----onDestroy---");
        adapter = null;
        listView = null;
        // Clearing the statics means a later instance starts with no callback and the phone
        // unselected.
        deviceCallBack = null;
        phoneSelected = false;
    }

    /** The phone row: the picture stays on the phone, so no receiver is selected. */
    static class PhoneItemClickListener implements View.OnClickListener {
        private final HpplayVideoFragment fragment;

        PhoneItemClickListener(HpplayVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.selectedIndex = -1;
            fragment.phoneSelectIcon.setVisibility(View.VISIBLE);
            fragment.adapter.setData(fragment.devices, -1);
        }
    }

    /** A receiver row (the phone header is position 0): it becomes the selected one. */
    static class DeviceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final HpplayVideoFragment fragment;

        DeviceItemClickListener(HpplayVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // The header row takes position 0, so position 3 selects device index 2, and a click
            // on the header itself gives -1.
            fragment.selectedIndex = position - 1;
            fragment.phoneSelectIcon.setVisibility(View.GONE);
            fragment.adapter.setData(fragment.devices, fragment.selectedIndex);
        }
    }
}
