/*
 * Shows a short vertical list of audience arrivals in a live room, fed by room_in chat messages
 * that pass several filters. onTalkUserList filters a message, inserts it at index 0 of the shared
 * roomInList, caps the list at five, and starts a five-step countdown that removes it again. The
 * adapter renders straight from that same list. bindRoomInfo empties the list for a newly bound
 * room, then builds a room_in message from the room data and sends it through onTalkUserList like
 * any other.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.util.CountdownFlow;
import app.core.system.SimpleObserver;
import app.prirotix.api.PrirotixApi;
import app.live.player.RoomInfoListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrirotixRoomEnterNotifyView extends RecyclerView implements RoomInfoListener {
  /**
   * Backing list shared with the adapter through setDataSource. Every change here must be followed
   * by the matching adapter notify call at the same index, or the RecyclerView and the list
   * disagree.
   */
  private List<JSONObject> roomInList = new ArrayList<>();

  private RoomInAdapter adapter;

  public PrirotixRoomEnterNotifyView(@NonNull Context context) {
    super(context);
    initView();
  }

  public PrirotixRoomEnterNotifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PrirotixRoomEnterNotifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // reverseLayout is true, so index 0, where new arrivals go, is drawn at the bottom and older
    // entries stack upward.
    setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
    setItemAnimator(new DefaultItemAnimator());

    adapter = new RoomInAdapter(getContext());
    adapter.setDataSource(roomInList);
    setAdapter(adapter);
  }

  @Override
  public void onTalkUserList(JSONObject msg) {
    if (!TextUtils.equals(msg.optString("type", ""), "room_in")) return;
    JSONObject data = msg.optJSONObject("data");
    JSONObject user = data.optJSONObject("user");

    // Skip users with a ward level, an entry animation, the anchor, and low wealth levels
    JSONObject wardData = user.optJSONObject("ward_data");
    JSONObject limo = user.optJSONObject("limo");
    if (wardData != null && wardData.optInt("level") > 0) return;
    if (limo != null && !TextUtils.isEmpty(limo.optString("animation_android"))) return;
    if (TextUtils.equals(data.optString("room_id"), user.optString("id"))) return;
    // A user passes only with a wealth_level of 20 or more, so the adapter never sees lower
    // levels. optInt gives 0 when the key is absent, so such a user is also skipped.
    if (user.optInt("wealth_level") < 20) return;

    // Caps the list at five. With five entries, the last index (4) is dropped before the insert;
    // it is the oldest, since new entries enter at 0. The size therefore stays 5.
    if (roomInList.size() >= 5) {
      int index = roomInList.size() - 1;
      roomInList.remove(index);
      adapter.notifyDataRemoved(index);
    }
    roomInList.add(0, msg);
    adapter.notifyDataInserted(0);

    // Remove the entry again once the countdown has finished
    CountdownFlow.countdown(5)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(new SimpleObserver<Integer>() {
          // Removal runs only on completion, on the main thread because of observeOn. The chain is
          // also bound to this view's attach state through RxLifecycleAndroid.bindView.
          @Override
          public void onComplete() {
            // The index is looked up again because inserts at 0 and cap removals shift positions
            // during the countdown. If the cap already evicted this entry, nothing is done.
            // JSONObject does not override equals, so the match is on this exact message object.
            if (roomInList.contains(msg)) {
              int index = roomInList.indexOf(msg);
              roomInList.remove(msg);
              adapter.notifyDataRemoved(index);
            }
          }
        });
  }

  @Override
  public void bindRoomInfo(JSONObject room) {
    // Entries shown for the previous room are dropped before the synthesized entry is added.
    roomInList.clear();
    adapter.notifyDataSetChanged();

    // 模拟一条用户进入直播间的记录
    JSONObject roomInData = new JSONObject();
    try {
      JSONObject data = new JSONObject();
      JSONObject user = room.optJSONObject("user");
      // Copies the room's vip_data, ward_data and limo onto the room's own user object, so the
      // synthesized message carries the fields that onTalkUserList filters on.
      user.put("vip_data", room.optJSONObject("vip_data"));
      user.put("ward_data", room.optJSONObject("ward_data"));
      user.put("limo", room.optJSONObject("limo"));
      data.put("user", user);
      roomInData.put("data", data);
      roomInData.put("type", "room_in");
      roomInData.put("room_id", room.getString("id"));
    } catch (JSONException e) {
      // A JSONException is only logged; the message built so far is still passed to
      // onTalkUserList.
      e.printStackTrace();
    }
    onTalkUserList(roomInData);
  }

  public class RoomInAdapter extends BaseRecyclerViewAdapter<JSONObject, RoomInItemHolder> {

    public RoomInAdapter(Context context) {
      super(context);
    }

    @Override
    public RoomInItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
      return new RoomInItemHolder(inflateItemView(R.layout.item_prirotix_room_enter_notify, parent));
    }

    @Override
    public void setData(RoomInItemHolder holder, int position, JSONObject msg) {
      JSONObject user = msg.optJSONObject("data").optJSONObject("user");

      String nickname = user.optString("nickname");
      int level = user.optInt("wealth_level");

      // Worked example: wealth_level 45 shows the avatar and picks bg_prirotix_room_enter_40,
      // while level 25 hides the avatar and picks the _20 background. Levels below 30 can only be
      // 20 to 29 here, since onTalkUserList drops lower ones.
      if (level < 30) {
        holder.fiAvatar.setVisibility(GONE);
      } else {
        holder.fiAvatar.setVisibility(VISIBLE);
        holder.fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(user.optString("avatar")));
      }

      // Backgrounds step every ten levels, and every level of 100 or more shares the _100
      // background.
      if (level < 30) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_20);
      } else if (level < 40) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_30);
      } else if (level < 50) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_40);
      } else if (level < 60) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_50);
      } else if (level < 70) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_60);
      } else if (level < 80) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_70);
      } else if (level < 90) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_80);
      } else if (level < 100) {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_90);
      } else {
        holder.panelContent.setBackgroundResource(R.drawable.bg_prirotix_room_enter_100);
      }

      holder.tvWealthLevel.setImageResource(PrirotixRoomImages.wealthLevelIcon(level));
      holder.tvText.setText(String.format("%s 来了！", nickname));
    }
  }

  /**
   * Row holder whose four view fields ButterKnife.bind fills through the nested-class binding,
   * using the ids in item_prirotix_room_enter_notify.
   */
  public class RoomInItemHolder extends ItemViewHolder {
    @BindView(R.id.fi_avatar) public FrescoImage fiAvatar;
    @BindView(R.id.tv_text) public TextView tvText;
    @BindView(R.id.iv_wealth_level) public ImageView tvWealthLevel;
    @BindView(R.id.panel_content) public LinearLayout panelContent;

    public RoomInItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
