/*
 * Binds a JSON array of guard entries to grid cells, one cell per element, each showing a
 * nickname, an avatar and a level badge. setData keeps the array and redraws nothing, so the
 * caller notifies the list afterwards. getView reuses a recycled cell through the ViewHolder
 * stored in its tag. It rewrites the text, avatar, badge and border on every bind, so nothing
 * carries over from the cell's earlier entry.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.core.GuardPermissionStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansDefendAdapter extends BaseAdapter {
	/** 上下文 */
	private Context context;
	/** 视图容器 */
	private LayoutInflater inflater;
	/** 数据结构 */
	private JSONArray data;

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public FansDefendAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The array itself is kept, not copied. A null array makes getCount return 0, so the list asks
	 * for no rows.
	 */
	public void setData(JSONArray messages) {
		data = messages;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return data == null ? 0 : data.length();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		try {
			// JSONArray.get throws JSONException for an index outside the array; that is caught
			// below and null is returned.
			return data == null ? null : data.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids only hold while the array stays unchanged.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(
	 * int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 当前视图持有者
		ViewHolder holder;

		// A cell is inflated only when no recycled view is given. The holder then caches the three
		// child views so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();

			// 初始化视图
			convertView = inflater.inflate(
					R.layout.fans_defend_gridview, null, false);

			// 初始化持有的对象
			holder.setAvatarImage((FrescoImage) convertView.findViewById(R.id.zq_defend_image));
			holder.setNameText((TextView) convertView.findViewById(R.id.zq_defend_text));
			holder.setLevelImage((ImageView) convertView.findViewById(R.id.zq_defend_level));

			// 视图的持有人
			convertView.setTag(holder);
		} else {
			// 读取原来已经绑定的持有者
			holder = (ViewHolder) convertView.getTag();
		}

		// 按位置获得此项数据
		try {
			// Every element must be a JSONObject. Otherwise the cast throws ClassCastException,
			// which the JSONException handler below does not catch.
			JSONObject message = (JSONObject) data.get(position);

			// optString and optInt do not throw: a missing nickname binds an empty string, and a
			// missing level binds 0, which falls to the default border case.
			String nick = message.optString("nickname");
			// The suffix is always appended, so an avatar of "u/1" becomes "u/1-big" and a missing
			// avatar becomes just "-big".
			String avatar = message.optString("avatar") + "-big";
			int level = message.optInt("level");

			holder.getNameText().setText(nick);
			holder.getAvatarImage().setImageURI(avatar);
			// GuardPermissionStore picks the badge drawable from the level; the same level also
			// picks the border below.
			int badgeId = GuardPermissionStore.getInstance().getMediumBadgeRes(level);
			holder.getLevelImage().setImageResource(badgeId);

			// Levels 2 to 7 get a coloured border of width 4. Levels 1 and 8 get a white border of
			// width 0. Any other level also gets a white border of width 0, so a reused row does not
			// keep the border from its earlier entry.
			switch (level) {
                case 1:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.base_white), 0);
                    break;
                case 2:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.defend_two), 4);
                    break;
                case 3:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.defend_three), 4);
                    break;
                case 4:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.defend_four), 4);
                    break;
                case 5:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.defend_five), 4);
                    break;
                case 6:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.defend_six), 4);
                    break;
                case 7:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.defend_seven), 4);
                    break;
                case 8:
                    holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.base_white), 0);
                    break;
				default:
					holder.getAvatarImage().setBorder(context.getResources().getColor(R.color.base_white), 0);
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The same view, new or recycled, is returned even when binding threw.
		return convertView;
	}

	/**
	 * 守护列表项
	 */
	public class ViewHolder {
		/** 用户头像 */
		private FrescoImage avatarImage;
		/** 用户昵称 */
		private TextView nameText;
		/** 守护徽章 */
		private ImageView levelImage;

		public FrescoImage getAvatarImage() {
			return avatarImage;
		}

		public FrescoImage setAvatarImage(FrescoImage avatarImage) {
			this.avatarImage = avatarImage;
			return avatarImage;
		}

		public TextView getNameText() {
			return nameText;
		}

		public TextView setNameText(TextView nameText) {
			this.nameText = nameText;
			return nameText;
		}

		public ImageView getLevelImage() {
			return levelImage;
		}

		public ImageView setLevelImage(ImageView levelImage) {
			this.levelImage = levelImage;
			return levelImage;
		}
	}
}
