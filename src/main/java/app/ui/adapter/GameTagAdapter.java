/*
 * Shows game category names as tags in a RecyclerView and highlights one of them through the
 * TextView selected state. The adapter holds the list and the selected index, and binding marks
 * the row whose position equals selectedIndex. Each view holder reports clicks on its text to the
 * shared listener by layout position. Moving the highlight is left to setSelectedIndex, which
 * rebinds every row.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类标签适配器
 *
 */
public class GameTagAdapter extends RecyclerView.Adapter<GameTagAdapter.GameTagViewHolder> {

    public interface GameTagClickListener {
        void onTagClick(int position);
    }

    private List<GameListInfo> items;
    private GameTagClickListener listener;
    /**
     * Starts at 0, so the first tag is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    public GameTagAdapter(List<GameListInfo> data, GameTagClickListener onItemClickListener) {
        // A null list becomes an empty one so getItemCount never dereferences null; a non-null
        // list is kept by reference, not copied.
        this.items = data == null ? new ArrayList<>() : data;
        this.listener = onItemClickListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        // Rebinds every row so the old tag loses its selected state and the new one gains it.
        notifyDataSetChanged();
    }

    public void setItems(List<GameListInfo> data) {
        this.items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GameListInfo getItem(int position) {
        // Returns null for any position outside 0..size-1; with 3 items, both -1 and 3 give null.
        if (position < 0 || position > items.size() - 1) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(GameTagViewHolder holder, int position) {
        GameListInfo gameListInfo = getItem(position);
        if (gameListInfo != null) {
            // Set on every bind because holders are recycled; a view that showed the selected tag
            // would otherwise keep that state at a new position.
            GameTagViewHolder.getTextView(holder).setSelected(position == selectedIndex);
            GameTagViewHolder.getTextView(holder).setText(gameListInfo.gameName);
        }
    }

    @Override
    public GameTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_tag, parent, false);
        return new GameTagViewHolder(view, listener);
    }

    public static class GameTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;
        private GameTagClickListener listener;

        public GameTagViewHolder(View itemView, GameTagClickListener onItemClickListener) {
            super(itemView);
            this.listener = onItemClickListener;
            textView = itemView.findViewById(R.id.tv_game_tag);
            // With no listener the text gets no click handler at all.
            if (listener != null) {
                textView.setOnClickListener(this);
            }
        }

        public static TextView getTextView(GameTagViewHolder holder) {
            return holder.textView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Only reports the position; selectedIndex is not changed here.
                listener.onTagClick(getLayoutPosition());
            }
        }
    }
}
