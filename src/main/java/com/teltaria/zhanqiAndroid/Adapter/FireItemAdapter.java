/*
 * Serves a fixed list of seven firework choices to a grid and draws each cell as selected,
 * unlocked or locked. The entries come from parallel arrays of icons, names and coin prices
 * indexed by position; fillItems copies each name and active icon into a map once, at
 * construction. Unlocking reads the viewer's level and level position from LiveRoomInfo at bind
 * time. The selected cell's caption depends on the price and on the viewer's opp value.
 * setSelectedPosition and setRoomType only store values, so the caller refreshes the grid
 * afterwards.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireItemAdapter extends BaseAdapter {
	/** 上下文 */
	private Context context;
	/** 视图容器 */
	private LayoutInflater inflater;
	/** 数据结构 */
	private List<Map<String, Object>> items;
	/** 选中位置 */
	private int selectedPosition = -1;
	/** 房间类型 */
	private boolean roomType = false;

	/** 烟花的图标：激活状态 */
	private Integer iconId[] = { R.drawable.zqm_firebro_icon_by,
			R.drawable.zqm_firebro_icon_hj, R.drawable.zqm_firebro_icon_bj,
			R.drawable.zqm_firebro_icon_zs, R.drawable.zqm_firebro_icon_ds,
			R.drawable.zqm_firebro_icon_wz, R.drawable.zqm_firebro_icon_css };

	/** 烟花的图标：非激活状态 */
	private Integer iconId1[] = { R.drawable.zqm_firebro_icon_by_not_active,
			R.drawable.zqm_firebro_icon_hj_not_active,
			R.drawable.zqm_firebro_icon_bj_not_active,
			R.drawable.zqm_firebro_icon_zs_not_active,
			R.drawable.zqm_firebro_icon_ds_not_active,
			R.drawable.zqm_firebro_icon_wz_not_active,
			R.drawable.zqm_firebro_icon_css_not_active };

	/** 烟花的图标：选中状态 */
	private Integer iconId2[] = { R.drawable.zqm_firebro_icon_by_selected,
			R.drawable.zqm_firebro_icon_hj_selected,
			R.drawable.zqm_firebro_icon_bj_selected,
			R.drawable.zqm_firebro_icon_zs_selected,
			R.drawable.zqm_firebro_icon_ds_selected,
			R.drawable.zqm_firebro_icon_wz_selected,
			R.drawable.zqm_firebro_icon_css_selected };

	/** 烟花的名字 */
	public String names[] = { "白银烟花", "黄金烟花", "白金烟花", "钻石烟花", "大师烟花", "王者烟花", "神/创世神" };

	/** 烟花的价格 */
	public int coinPrices[] = { 2000, 5000, 10000, 20000, 30000, 40000, -1 };

	/** 烟花的类型 */
	public String[] fireLabels;


	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public FireItemAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<Map<String, Object>>();
		// The inflater comes from the application context in ZhanqiApplication, while the colours
		// below come from the context passed here.
		this.inflater = LayoutInflater.from(ZhanqiApplication.mContext);
		fillItems();

	}

	/**
	 *
	 * 填充数据
	 */
	private void fillItems() {
		// The loop runs over iconId.length, so names must be at least that long.
		for (int i = 0; i < iconId.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", names[i]);
			map.put("image", iconId[i]);
			items.add(map);
		}
	}

	/**
	 * Maps the viewer level to a tier of (level - 1) / 5 + 1 and unlocks each position whose
	 * position + 2 is at most that tier. For example, level 1 gives tier 1 and unlocks nothing by
	 * level, level 6 gives tier 2 and unlocks position 0, and level 30 gives tier 6 and unlocks
	 * positions 0 to 4.
	 */
	public boolean isUnlocked(int position) {
		/** 无价格的烟花在等级位置为8或9时开启 */
		boolean tourist = (coinPrices[position] == -1
				&& (LiveRoomInfo.getInstance().slevelpos == 8 || LiveRoomInfo.getInstance().slevelpos == 9));
		return ((LiveRoomInfo.getInstance().level - 1) / 5 + 1 >= position + 2) || tourist;
	}

	/**
	 * Only affects the name colour of unlocked, unselected cells in getView.
	 */
	public void setRoomType(boolean roomType) {
		this.roomType = roomType;
	}

	/**
	 * 设置选中的位置
	 *
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		// A value outside the list matches no cell, and nothing is redrawn here.
		selectedPosition = position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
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

		// A cell is inflated only without a recycled view; the holder cached in the tag saves
		// later findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();

			// 初始化视图
			convertView = inflater.inflate(R.layout.fire_item, null, false);

			// 初始化持有的对象
			holder.setIcon((ImageView) convertView.findViewById(R.id.zq_fire_image));
			holder.setNameText((TextView) convertView.findViewById(R.id.zq_fire_name));

			// 视图的持有人
			convertView.setTag(holder);
		} else {
			// 读取原来已经绑定的持有者
			holder = (ViewHolder) convertView.getTag();
		}

		// The selected cell always shows its selected icon, whatever its lock state.
		if (position == selectedPosition) {
            /* 设置选中 */
			holder.getIcon().setImageResource(iconId2[position]);
            /* 神/创始神烟花 */
			if (coinPrices[position] == -1) {
				// These are the values LiveRoomInfo.opp is compared against. A value outside 0 to
				// 3 changes neither the caption text nor its colour.
				final int MAIN_OPP_TOURIST = 0;
				final int SUB_OPP_TOURIST = 1;
				final int MAIN_OPP_SECOND_WEEK_SUB = 2;
				final int MAIN_OPP_SECOND_FOREVER = 3;
				switch (LiveRoomInfo.getInstance().opp) {
				case MAIN_OPP_TOURIST:
				    /* 游客状态时，不显示与守护相关的标识 */
					holder.getNameText().setTextColor(
							context.getResources().getColor(
									R.color.lv_C_content_color_dark));
					holder.getNameText().setText((String) items.get(position).get("name"));
					break;
				case SUB_OPP_TOURIST:
				    /* 正常非游客状态时，免费燃放 */
					holder.getNameText().setTextColor(
							context.getResources().getColor(R.color.base_gold));
					holder.getNameText().setText("7日等级特权\n  (免费燃放)");
					break;
				case MAIN_OPP_SECOND_WEEK_SUB:
				case MAIN_OPP_SECOND_FOREVER:
				    /* 守护状态时，显示该标志 */
					holder.getNameText().setTextColor(
							context.getResources().getColor(R.color.base_gold));
					holder.getNameText().setText("7日等级特权\n(今日已燃放)");
					break;
				default:
					break;
				}
			} else {
			    /* 非神/创世神烟花，正常显示 */
				holder.getNameText().setTextColor(
						context.getResources().getColor(R.color.base_gold));
				// Here selectedPosition equals position, so the cell shows its own price; for
				// example, position 2 shows "10000金币".
				holder.getNameText().setText(coinPrices[selectedPosition] + "金币");
			}
		} else {
			// 优先判断级别是否够
			if (isUnlocked(position)) {
				// Unlocked cells use the active icon and locked ones the not-active icon; both
				// show the plain name below.
				holder.getIcon().setImageResource(iconId[position]);
				if (this.roomType) {
					holder.getNameText().setTextColor(
							context.getResources().getColor(R.color.lv_E_content_color_auxiliary));
				} else {
					holder.getNameText().setTextColor(
							context.getResources().getColor(R.color.lv_B_title_color));
				}
			} else {
				holder.getIcon().setImageResource(iconId1[position]);
				holder.getNameText().setTextColor(
						context.getResources().getColor(R.color.lv_C_content_color_dark));
			}
			// Written for every unselected cell, so a recycled view drops any caption left from a
			// selected state.
			holder.getNameText().setText((String) items.get(position).get("name"));
		}

		return convertView;
	}

	/**
	 * 烟花列表项
	 */
	public class ViewHolder {
		/** 烟花图标 */
		private ImageView icon;
		/** 烟花名称 */
		private TextView nameText;

		public ImageView getIcon() {
			return icon;
		}

		public ImageView setIcon(ImageView icon) {
			this.icon = icon;
			return icon;
		}

		public TextView getNameText() {
			return nameText;
		}

		public TextView setNameText(TextView nameText) {
			this.nameText = nameText;
			return nameText;
		}
	}
}
