package com.teltaria.xplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.CouponListActivity;
import com.teltaria.xplay.activity.UserOrderListActivity;
import com.teltaria.xplay.activity.XPlayApplyActivity;
import com.teltaria.xplay.activity.XPlayBrowseRecordingActivity;

import app.bean.UserInfo2;
import app.viewmodel.PlayerViewModel;

/**
 * The xplay centre of a user who is no player yet: the profile with the coupon count, and the
 * ways to the user's orders, coupons, browse record and the player application.
 */
public class XPlayCenterUserFragment extends XPlayBaseFragment {
    private PlayerViewModel dataManager;
    private View rootView;

    public void setDataManager(PlayerViewModel dataManager) {
        this.dataManager = dataManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_xplay_center_user, container, false);
        rootView.findViewById(R.id.tv_user_order_entry).setOnClickListener(v -> startActivity(new Intent(getActivity(), UserOrderListActivity.class)));
        rootView.findViewById(R.id.tv_user_coupon_entry).setOnClickListener(v -> startActivity(new Intent(getActivity(), CouponListActivity.class)));
        rootView.findViewById(R.id.tv_user_browse_entry).setOnClickListener(v -> startActivity(new Intent(getActivity(), XPlayBrowseRecordingActivity.class)));
        rootView.findViewById(R.id.tv_user_apply_entry).setOnClickListener(v -> startActivity(new Intent(getActivity(), XPlayApplyActivity.class)));
        setData();
        return rootView;
    }

    /**
     * Shows the profile the data manager last loaded; the centre activity calls it after each
     * reload.
     */
    public void setData() {
        if (rootView == null || dataManager == null) {
            return;
        }
        UserInfo2 profile = dataManager.getProfile();
        ((FrescoImage) rootView.findViewById(R.id.fi_user_avatar)).setImageURI(profile.getAvatar());
        ((TextView) rootView.findViewById(R.id.tv_user_nickname)).setText(profile.getNickname());
        ((TextView) rootView.findViewById(R.id.tv_user_coupon_num)).setText(String.valueOf(profile.getCouponNum()));
    }
}
