package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.databinding.ItemPrirotixGuardEnterNotifyBinding;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import app.core.system.SimpleObserver;
import app.live.player.RoomInfoListener;
import app.util.CountdownFlow;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The "guard arrives" notices of the room: a "room_in" of a user with a ward (guard) level shows
 * one row with the guard icon, wealth level and nickname, newest at the bottom, at most three,
 * each for five seconds. Other arrivals are left to PrirotixRoomEnterNotifyView.
 */
public class PrirotixGuardEnterView extends RecyclerView implements RoomInfoListener {

  private final List<JSONObject> guardInList = new ArrayList<>();

  private GuardInAdapter adapter;

  public PrirotixGuardEnterView(@NonNull Context context) {
    super(context);
    initView();
  }

  public PrirotixGuardEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PrirotixGuardEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
    setItemAnimator(new DefaultItemAnimator());
    adapter = new GuardInAdapter();
    setAdapter(adapter);
  }

  @Override
  public void onTalkUserList(final JSONObject msg) {
    if (!TextUtils.equals(msg.optString("type", ""), "room_in")) return;
    JSONObject data = msg.optJSONObject("data");
    JSONObject user = data == null ? null : data.optJSONObject("user");
    if (user == null) return;
    JSONObject wardData = user.optJSONObject("ward_data");
    if (wardData == null || wardData.optInt("level") <= 0) return;

    if (guardInList.size() >= 3) {
      int index = guardInList.size() - 1;
      guardInList.remove(index);
      adapter.notifyItemRemoved(index);
    }
    guardInList.add(0, msg);
    adapter.notifyItemInserted(0);

    CountdownFlow.countdown(5)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(new SimpleObserver<Integer>() {
          @Override
          public void onComplete() {
            int index = guardInList.indexOf(msg);
            if (index >= 0) {
              guardInList.remove(index);
              adapter.notifyItemRemoved(index);
            }
          }
        });
  }

  @Override
  public void bindRoomInfo(JSONObject room) {
    guardInList.clear();
    adapter.notifyDataSetChanged();
  }

  private class GuardInAdapter extends RecyclerView.Adapter<GuardInHolder> {

    @NonNull
    @Override
    public GuardInHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new GuardInHolder(ItemPrirotixGuardEnterNotifyBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuardInHolder holder, int position) {
      JSONObject user = guardInList.get(position).optJSONObject("data").optJSONObject("user");
      int wardLevel = user.optJSONObject("ward_data").optInt("level");
      holder.binding.ivGuardIcon.setImageResource(PrirotixRoomImages.wardIcon(wardLevel));
      holder.binding.ivWealthLevel.setImageResource(PrirotixRoomImages.wealthLevelIcon(user.optInt("wealth_level")));
      holder.binding.tvNickname.setText(user.optString("nickname"));
      holder.binding.tvWardText.setText("守护驾到");
    }

    @Override
    public int getItemCount() {
      return guardInList.size();
    }
  }

  private static class GuardInHolder extends RecyclerView.ViewHolder {
    final ItemPrirotixGuardEnterNotifyBinding binding;

    GuardInHolder(ItemPrirotixGuardEnterNotifyBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
