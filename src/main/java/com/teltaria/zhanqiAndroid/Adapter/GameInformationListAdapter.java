/*
 * Feeds Information items into a recycler list built from game_info_list_item rows, and hands
 * holder setup, binding and read tracking to one InformationHelper. A full bind passes the item
 * together with the home and search flags. readInformation asks the helper to mark an item read,
 * and only when that reports a change does it send a "readInformation" payload, so the row
 * refreshes just its read state. The nested ImageItemAdapter binds image address strings into grid
 * cells.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.text.TextUtils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class GameInformationListAdapter extends SimpleRecyclerViewAdapter<Information> {
  private InformationHelper helper;
  private boolean isFromHome, isFromSearch;

  public GameInformationListAdapter(List<Information> items, OnItemClickListener listener,
                                    boolean isFromHome, boolean isFromSearch) {
    super(items, listener);
    this.isFromHome = isFromHome;
    this.helper = new InformationHelper();
    this.isFromSearch = isFromSearch;
  }

  @Override
  protected void onItemViewHolderCreated(BaseRecycleViewHolder holder) {
    if (helper != null) {
      helper.onHolderCreated(holder);
    }
  }


  @Override
  protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      // Only the first payload is examined, and it must be a String or the cast throws. Any value
      // other than "readInformation" leaves the row unchanged.
      switch (((String)payloads.get(0))) {
        case "readInformation":
          Information information = getItem(position);
          if (information != null && helper != null) {
            helper.updateReadState(holder);
          }
          break;
      }
    }
  }


  @Override
  protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
    Information information = getItem(position);
    if (information != null && helper != null) {
      // The second flag is always the opposite of isFromHome, so the helper gets true/false or
      // false/true, never two equal values.
      helper.bindItem(holder, information, isFromHome, !isFromHome, isFromSearch);
    }
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.game_info_list_item;
  }


  public static class ImageItemAdapter extends SimpleRecyclerViewAdapter<String> {

    ImageItemAdapter(List<String> items) {
      super(items);
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
      String item = getItem(position);
      // Null or empty strings skip the image call, so the cell keeps what it showed before.
      if (!TextUtils.isEmpty(item)) {
        FrescoImage imageView = holder.getView(R.id.game_info_list_image);
        imageView.setImageURI(item);
      }
    }

    @Override
    protected int getLayoutResourceId() {
      return R.layout.game_info_list_image_gridview_item;
    }

  }

  public synchronized void readInformation(int position) {
    Information information = getItem(position);
    if (information != null && helper != null) {
      // markRead's result gates the notify, so an item that is already read causes no rebind.
      if (helper.markRead(information)) {
        notifyItemChanged(position, "readInformation");
      }
    }
  }
}
