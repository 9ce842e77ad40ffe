/*
 * Renders each area entry as one centered simple_spinner_item row labelled with the entry's type
 * string.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.Area;
import app.core.AppConstants;

/**
 * Spinner-style adapter over the fixed AppConstants.AREA_CODES table. The item id is the position.
 */
public class AreaListAdapter extends BaseAdapter {

	private Area[] areaData = AppConstants.AREA_CODES;

	@Override
	public int getCount() {
		return areaData.length;
	}

	@Override
	public Object getItem(int position) {
		if (position < 0 || position >= areaData.length)
			return null;
		return areaData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are the TextViews inflated below, so the cast holds. Centering is set
		// only at inflation and carries over when a view is reused.
		TextView textView = (TextView)convertView;
		if (textView == null) {
			textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
			textView.setGravity(Gravity.CENTER);
		}
		// Unlike getItem, this does not range-check position, so an out-of-range index throws.
		textView.setText(areaData[position].getType());
		return textView;
	}

}
