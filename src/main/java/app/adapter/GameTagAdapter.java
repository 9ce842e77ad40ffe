/*
 * Renders a row of game tags, one of which is marked selected by a plain index. The index is kept
 * across setGames calls. A tap only reports the holder's layout position to
 * OnGameTagClickListener; the adapter never changes the selection itself, only setSelectedIndex
 * does, and that redraws every item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏标签
 */
@SuppressWarnings("all")
public class GameTagAdapter extends RecyclerView.Adapter<GameTagAdapter.GameTagViewHolder> {

	/**
	 * Starts at 0, so the first tag shows as selected before any call; an index outside the list
	 * matches no item.
	 */
	private int selectedIndex = 0;
	private List<GameListInfo> games;
	private OnGameTagClickListener listener;

	public GameTagAdapter(List<GameListInfo> games, OnGameTagClickListener listener) {
		// Null is replaced by an empty list, so getItemCount and getGame never see null.
		this.games = games == null ? new ArrayList<>() : games;
		this.listener = listener;
	}

	public void setGames(List<GameListInfo> games) {
		this.games = games == null ? new ArrayList<>() : games;
		notifyDataSetChanged();
	}

	public GameListInfo getGame(int position) {
		// Bounds check: with 3 games, positions 0 to 2 return a game, while -1 or 3 return null.
		if (position >= 0 && position <= games.size() - 1) {
			return games.get(position);
		} else {
			return null;
		}
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// A full refresh is used so both the previously selected tag and the newly selected one
		// redraw.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return games.size();
	}

	@NonNull
	@Override
	public GameTagViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View itemView = inflater.inflate(R.layout.item_game_tag, viewGroup, false);
		return new GameTagViewHolder(itemView, listener);
	}


	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onBindViewHolder(@NonNull GameTagViewHolder holder, int i) {
		GameListInfo game = getGame(i);

		if (game != null) {
			// Only the position equal to selectedIndex is put in the selected state; with
			// selectedIndex 2, every other row is deselected.
			holder.tagView.setSelected(i == selectedIndex);
			holder.tagView.setText(game.gameName);
		}
	}

	public interface OnGameTagClickListener {
		void onTagClick(int index);
	}

	public static class GameTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private TextView tagView;
		private OnGameTagClickListener listener;

		public GameTagViewHolder(View itemView, OnGameTagClickListener listener) {
			super(itemView);
			this.listener = listener;
			tagView = itemView.findViewById(R.id.tv_game_tag);
			// With no listener, the tag is not made clickable at all.
			if (listener != null) {
				tagView.setOnClickListener(this);
			}
		}

		@Override
		public void onClick(View view) {
			if (listener != null) {
				// The layout position is read at tap time, and the caller can map it back to a
				// game through getGame.
				listener.onTagClick(getLayoutPosition());
			}
		}
	}
}
