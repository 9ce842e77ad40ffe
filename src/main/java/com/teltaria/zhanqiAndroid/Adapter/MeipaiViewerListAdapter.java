/*
 * A ListView adapter that shows each room viewer as an avatar image plus an optional guard badge.
 * setData swaps in the backing list by reference and does not notify observers, so the caller has
 * to trigger the refresh. getView recycles rows through a holder stored in the view tag, and it
 * maps nonzero guard levels to icons through GuardIconManager.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.GuardIconManager;

import java.util.ArrayList;
import java.util.List;

public class MeipaiViewerListAdapter extends BaseAdapter{
	
	/**
	 * Starts as an empty list so that getCount returns 0 before setData is called.
	 */
	private List<LiveRoomViewerInfo> viewerList = new ArrayList<LiveRoomViewerInfo>();
	
	public  MeipaiViewerListAdapter() {
		super();
	}
	
	public void setData(List< LiveRoomViewerInfo > list) {
		viewerList = list;
	}

	@Override
	public int getCount() {

		return viewerList.size();
	}

	@Override
	public Object getItem(int position) {
		return viewerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MeipaiViewerHolder viewerHolder = null;
		View meipaiViewerView = null;
		
		// A new row is inflated only when there is no view to recycle. Its two child views are
		// cached in a holder stored as the view tag, so recycled rows skip findViewById.
		if(convertView == null) {
			viewerHolder = new MeipaiViewerHolder();
			meipaiViewerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meipai_viewer_list_item, null);
			viewerHolder.avatarView = (FrescoImage) meipaiViewerView.findViewById(R.id.meipai_viewer_avatar);
			viewerHolder.guardView = (ImageView)meipaiViewerView.findViewById(R.id.meipai_viewer_guard);
			meipaiViewerView.setTag(viewerHolder);
		} else {
			meipaiViewerView = convertView;
			viewerHolder = (MeipaiViewerHolder) meipaiViewerView.getTag();
		}
		
		// Positions beyond the list leave the row with whatever a recycled view last showed.
		if(position < viewerList.size()) {
			viewerHolder.avatarView.setImageURI(viewerList.get(position).getAvatar());
			//这里要放一个guard 的背景的替换
			if(viewerList.get(position).getGuard() != 0){
				viewerHolder.guardView.setVisibility(View.VISIBLE);
				setGuardImg(viewerList.get(position).getGuard(),viewerHolder.guardView);
			}else{
				viewerHolder.guardView.setVisibility(View.GONE);
			}
		}
		
		return meipaiViewerView;
	}
	
	/**
	 * Looks up the drawable resource for the level from the GuardIconManager singleton.
	 */
	private void setGuardImg(int guardLevel,ImageView guardView){
        guardView.setImageResource(GuardIconManager.getInstance().getGuardIcon(guardLevel));
	}
	
	private class MeipaiViewerHolder {
		private FrescoImage avatarView;
		private ImageView guardView;
	}

}
