/*
 * Shows followed game channels as tiles, each with a name and an icon. Each bound tile's root view
 * carries its GameListInfo as its tag, because the click listener receives only the View and reads
 * the game back from it. The same listener given to the constructor is handed to every holder made
 * in onCreateViewHolder, and each holder forwards clicks on its whole item to it.
 */
package app.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道关注
 */
@SuppressWarnings("all")
public class ChannelAttentionAdapter2 extends RecyclerView.Adapter<ChannelAttentionAdapter2.ChannelViewHolder> {

	private List<GameListInfo> games = new ArrayList<>();
	private CountDownTimer countDownTimer;

	/**
	 * Keeps the caller's list reference itself, not a copy, so later changes to that list show
	 * after a notify; a null list counts as zero items in getItemCount.
	 */
	public ChannelAttentionAdapter2(List<GameListInfo> games, OnChannelClickListener listener) {
		this.games = games;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull ChannelViewHolder holder, int i) {
		//设置图片及其文字
		GameListInfo game = games.get(i);
		holder.titleView.setText(game.gameName);
		// An empty or null icon string falls back to the all-games drawable, so a recycled holder
		// never keeps an earlier game's image.
		if (!TextUtils.isEmpty(game.gameIcon)) {
			holder.imageView.setImageURI(game.gameIcon);
		} else {
			holder.imageView.SetImageResource(R.drawable.game_sort_all_normal);
		}

		//移除按钮隐藏
		holder.removeView.setVisibility(View.GONE);
		//标题颜色
		holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(holder.rootView.getContext(), android.R.color.black));
		// This tag is how an OnChannelClickListener identifies the tapped game.
		holder.rootView.setTag(game);
	}

	@Override
	public int getItemCount() {
		return games == null ? 0 : games.size();
	}

	@NonNull
	@Override
	public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemLayout = inflater.inflate(R.layout.item_channel_attention, parent, false);
		return new ChannelViewHolder(itemLayout, listener);
	}

	/**
	 * Set only by the constructor and passed to each new holder; a null listener makes clicks do
	 * nothing.
	 */
	private OnChannelClickListener listener;

	public static class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView titleView; //标题
		public FrescoImage imageView; //头像
		public ImageView removeView; //移除
		public View rootView;// 根

		private OnChannelClickListener listener;

		public ChannelViewHolder(View itemLayout, OnChannelClickListener listener) {
			super(itemLayout);
			titleView = itemLayout.findViewById(R.id.tv_channel_attention_item_title);
			imageView = itemLayout.findViewById(R.id.iv_channel_attention_item_image);
			removeView = itemLayout.findViewById(R.id.iv_channel_attention_item_remove);
			this.listener = listener;
			// The whole item is clickable, and the view passed to onChannelClick is this root
			// view, the one tagged in onBindViewHolder.
			itemLayout.setOnClickListener(this);
			rootView = itemLayout;
		}

		@Override
		public void onClick(View view) {
			if (listener != null) {
				listener.onChannelClick(view);
			}
		}
	}

	public interface OnChannelClickListener {
		void onChannelClick(View view);
	}
}
