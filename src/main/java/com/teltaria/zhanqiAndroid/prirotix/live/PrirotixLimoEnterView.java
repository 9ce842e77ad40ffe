package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.databinding.ViewPrirotixLimoEnterBinding;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import app.core.system.SimpleObserver;
import app.live.player.RoomInfoListener;
import app.prirotix.api.PrirotixApi;
import app.util.CountdownFlow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * The ride ("limo") entrance of the room: a "room_in" of a user whose limo has an Android
 * animation shows the animation with the user's avatar, wealth level, nickname and ride name for
 * five seconds. Entrances that arrive meanwhile wait their turn.
 */
public class PrirotixLimoEnterView extends FrameLayout implements RoomInfoListener {

  private ViewPrirotixLimoEnterBinding binding;
  private final LinkedList<JSONObject> waiting = new LinkedList<>();
  private Disposable showing;

  public PrirotixLimoEnterView(@NonNull Context context) {
    super(context);
    initView();
  }

  public PrirotixLimoEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PrirotixLimoEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    binding = ViewPrirotixLimoEnterBinding.inflate(LayoutInflater.from(getContext()), this);
    setVisibility(GONE);
  }

  @Override
  public void onTalkUserList(JSONObject msg) {
    if (!TextUtils.equals(msg.optString("type", ""), "room_in")) return;
    JSONObject data = msg.optJSONObject("data");
    JSONObject user = data == null ? null : data.optJSONObject("user");
    if (user == null) return;
    JSONObject limo = user.optJSONObject("limo");
    if (limo == null || TextUtils.isEmpty(limo.optString("animation_android"))) return;
    waiting.add(user);
    if (showing == null) {
      showNext();
    }
  }

  private void showNext() {
    JSONObject user = waiting.poll();
    if (user == null) {
      showing = null;
      setVisibility(GONE);
      return;
    }
    JSONObject limo = user.optJSONObject("limo");
    binding.fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(user.optString("avatar")));
    binding.fiLimoAnim.setImageURI(PrirotixApi.resolveImageUrl(limo.optString("animation_android")));
    binding.ivWealthLevel.setImageResource(PrirotixRoomImages.wealthLevelIcon(user.optInt("wealth_level")));
    binding.tvNickname.setText(user.optString("nickname"));
    binding.tvRideText.setText(String.format("驾驶 %s 来了", limo.optString("name")));
    setVisibility(VISIBLE);

    showing = CountdownFlow.countdown(5)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleAndroid.<Integer>bindView(this))
        .subscribeWith(new SimpleObserver<Integer>() {
          @Override
          public void onComplete() {
            showNext();
          }
        });
  }

  @Override
  public void bindRoomInfo(JSONObject room) {
    waiting.clear();
    if (showing != null) {
      showing.dispose();
      showing = null;
    }
    setVisibility(GONE);
  }
}
