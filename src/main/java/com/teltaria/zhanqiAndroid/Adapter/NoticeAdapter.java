/*
 * A ListView adapter over a JSONArray of notice objects. Each row shows the notice's "title" and a
 * hot tag that is visible only when "tag" equals "hot". setData swaps in the array without
 * notifying observers.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAdapter extends BaseAdapter{
	private final int ITEM_PADING = ZhanqiApplication.dip2px(10);
	private JSONArray data;
	
	public void setData(JSONArray data){
		this.data = data;
	}

	@Override
	public int getCount() {
		return null == data ? 0 : data.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there is no data or the position is out of range, instead of throwing.
		if(data == null)
			return null;
		if(position < 0 || position >= data.length())
			return null;
		try {
			return data.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder viewHolder = null;
		View v = convertView;
		// Rows are inflated once and then reused, with their two text views cached in a holder
		// stored as the tag.
		if(convertView == null){
			viewHolder = new NoticeViewHolder();
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_item_layout, null);
			viewHolder.hotTagView = (TextView)v.findViewById(R.id.notice_hot_tag);
			viewHolder.titleView = (TextView)v.findViewById(R.id.notice_title_text);
			v.setTag(viewHolder);
		}else{
			viewHolder = (NoticeViewHolder) v.getTag();
		}
		JSONObject object;
		try {
			// An entry that is not a JSON object throws. The exception is caught and logged, so
			// the row keeps its recycled contents.
			object = data.getJSONObject(position);
			viewHolder.titleView.setText(object.optString("title"));
			// optString returns an empty string for a missing key, so only an exact "hot" shows
			// the tag.
			if("hot".equals(object.optString("tag")))
			{
				viewHolder.hotTagView.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.hotTagView.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return v;
	}
	
	private class NoticeViewHolder{
		private TextView hotTagView;
		private TextView titleView;
	}

}
