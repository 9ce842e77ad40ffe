/*
 * Shows game names as tags in a RecyclerView, with at most one tag marked selected by an index
 * that starts at 0. select stores a new index and rebinds every row, so the old and new tags swap
 * their selected state. A tag click only reports its layout position to OnItemClickListener, and
 * the caller decides whether to call select.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class GameTagAdapter extends RecyclerView.Adapter<GameTagAdapter.GameTagViewHolder> {

  private List<GameListInfo> mData;
  private OnItemClickListener mOnItemClickListener;
  private int selected = 0;

  public GameTagAdapter(List<GameListInfo> data, OnItemClickListener onItemClickListener) {
    // Null data becomes an empty list, so mData is never null for getItemCount and getItem.
    this.mData = data == null ? new ArrayList<>() : data;
    this.mOnItemClickListener = onItemClickListener;
  }

  public void setData(List<GameListInfo> data) {
    // The selected index is kept across new data, so it may point past the new list, in which case
    // no tag shows as selected.
    this.mData = data == null ? new ArrayList<>() : data;
    notifyDataSetChanged();
  }

  public void select(int position) {
    selected = position;
    notifyDataSetChanged();
  }

  public int getSelected() {
    return selected;
  }

  @Override
  public GameTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_tag, parent, false);
    return new GameTagViewHolder(itemView, mOnItemClickListener);
  }

  @Override
  public void onBindViewHolder(GameTagViewHolder holder, int position) {
    GameListInfo item = getItem(position);
    if (item != null) {
      holder.tv_game_tag.setSelected(position == selected);
      holder.tv_game_tag.setText(item.gameName);
    }
  }

  public GameListInfo getItem(int position) {
    // Returns null for any position outside 0..size-1, for example position 3 on a three-item
    // list.
    if (position >= 0 && position <= mData.size() - 1) {
      return mData.get(position);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }


  static class GameTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;
    private TextView tv_game_tag;

    GameTagViewHolder(View view, OnItemClickListener onItemClickListener) {
      super(view);
      this.mOnItemClickListener = onItemClickListener;
      tv_game_tag = (TextView) view.findViewById(R.id.tv_game_tag);
      // Without a listener, no click handler is attached and taps do nothing.
      if (mOnItemClickListener != null) {
        tv_game_tag.setOnClickListener(this);
      }
    }

    @Override
    public void onClick(View v) {
      if (mOnItemClickListener != null) {
        mOnItemClickListener.onItemClick(getLayoutPosition());
      }
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }


}
