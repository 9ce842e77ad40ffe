/*
 * Feeds a list of games in which each row shows a name and a cover image, reusing row views
 * through a holder kept in the row's tag. Every image gets the same layout params, built once in
 * the constructor from the screen width. setGameInfos must be called before the list asks for its
 * count, because getCount reads the list directly.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.GameInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.List;

public class GamePagerAdapter extends BaseAdapter {

	private List<GameInfo.GameInfos> gameInfos;

	private LayoutInflater inflater;

	private Context context;

	private RelativeLayout.LayoutParams itemLayoutParams;

	/**
	 * 构造函数，初始化图片布局参数
	 */
	public GamePagerAdapter(Context context) {
		this.context = context;

		inflater = LayoutInflater.from(this.context);

		// The height is 4/9 of the screen width, so a screen 1080 px wide gives 480 px, with a 10
		// dp top margin. The context must be an Activity because of the cast.
		itemLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				ZhanqiApplication.getScreenDen((Activity) context).widthPixels * 4 / 9);
		itemLayoutParams.setMargins(0, ZhanqiApplication.dip2px(10.0F), 0, 0);
	}

	public void setGameInfos(List<GameInfo.GameInfos> gameInfos) {
		this.gameInfos = gameInfos;
	}

	@Override
	public int getCount() {
		return gameInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return gameInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameItemHolder itemHolder;
		// A null convertView means a new row: inflate it, look up its two views once and keep them
		// in a holder on the tag. A reused row gets its holder back from that tag.
		if (convertView == null) {
			itemHolder = new GameItemHolder();
			convertView = inflater.inflate(R.layout.game_page_gridview, null,
					false);
			itemHolder.image = (FrescoImage) convertView
					.findViewById(R.id.zq_game_image);
			itemHolder.nameView = (TextView) convertView
					.findViewById(R.id.zq_game_text);

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (GameItemHolder) convertView.getTag();
		}

		itemHolder.nameView.setText(gameInfos.get(position).gamename);
		loadGameImage(itemHolder.image, position);

		// Every row shares this one params object, so all images get the same height and margin.
		itemHolder.image.setLayoutParams(itemLayoutParams);

		return convertView;
	}

	/**
	 * 加载游戏图片
	 */
	private void loadGameImage(FrescoImage imageView, int pos) {
		if (pos > gameInfos.size())
			return;

		imageView.setImageURI(gameInfos.get(pos).gameimage);
	}

	public class GameItemHolder {
		private FrescoImage image;

		private TextView nameView;

		private GameItemHolder() {
		}
	}
}
