/*
 * Feeds a list view with recommended live rooms, each showing a cover, title, anchor name and
 * formatted viewer count. Rows reuse views by keeping a holder as the view's tag. The room whose
 * roomId equals the static RecommendHistoryPopup.currentRoomId is drawn in the main color, with a
 * border of width 2 and the selected viewer icon. Other rooms get a transparent border of width 0
 * and the regular colors. Both branches set every style, so a reused view never keeps a highlight
 * it no longer needs.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;

import app.live.popup.RecommendHistoryPopup;
import app.util3.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomRecommendAdapter extends BaseAdapter {

	private List<RoomListInfo> rooms = new ArrayList<>();
	private Context context;

	/**
	 * Keeps the caller's list reference; the context is used for the color and drawable lookups in
	 * getView.
	 */
	public RoomRecommendAdapter(Context context, List<RoomListInfo> rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	@Override
	public int getCount() {
		return rooms == null ? 0 : rooms.size();
	}

	@Override
	public Object getItem(int i) {
		return rooms == null ? null : rooms.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		RoomViewHolder holder;

		// A row is inflated only when there is no view to reuse, and its holder is stored as the
		// view's tag so later calls can skip findViewById.
		if (view == null) {
			holder = new RoomViewHolder();
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pop_recommend, null);
			holder.cover = (FrescoImage) view.findViewById(R.id.fsi_live_screen);
			holder.title = (TextView) view.findViewById(R.id.tv_live_title);
			holder.anchor = (TextView) view.findViewById(R.id.tv_live_anchor);
			holder.watchNo = (TextView) view.findViewById(R.id.tv_live_watch_no);
			view.setTag(holder);
		} else {
			holder = (RoomViewHolder) view.getTag();
		}

		// Only positions inside the list get bound.
		if (i < rooms.size()) {
			RoomListInfo roomInfo = rooms.get(i);
			holder.cover.setImageURI(roomInfo.spic);
			holder.anchor.setText(roomInfo.nickName);
			holder.title.setText(roomInfo.title);
			holder.watchNo.setText(ListViewUtils.formatCount(roomInfo.online));

			// A row is highlighted when this room's id equals the current room id shared through
			// RecommendHistoryPopup.
			if (RecommendHistoryPopup.currentRoomId == roomInfo.roomId) {
				holder.cover.setBorder(androidx.core.content.ContextCompat.getColor(context, R.color.lv_A_main_color), 2);
				holder.watchNo.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.lv_A_main_color));
				holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.lv_A_main_color));
				holder.anchor.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.lv_A_main_color));

				Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.live_screen_watch_no_selected);
				//这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.watchNo.setCompoundDrawables(drawable, null, null, null);
			} else {
				holder.cover.setBorder(androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent), 0);
				holder.watchNo.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_E_content_color_auxiliary));
				holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
				holder.anchor.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_E_content_color_auxiliary));

				Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.live_screen_watch_no);
				//这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.watchNo.setCompoundDrawables(drawable, null, null, null);
			}
		}
		return view;
	}

	/**
	 * Holds the four child views of one row, found once when the row is inflated.
	 */
	private class RoomViewHolder {
		private FrescoImage cover;
		private TextView title;
		private TextView anchor;
		private TextView watchNo;
	}
}
