package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.databinding.ViewPrirotixGlobalSpeakerBinding;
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
 * The global speaker bar: each "text" broadcast (a speaker message sent to every room) shows
 * the sender's avatar, nickname and text for five seconds, one after another.
 */
public class PrirotixGlobalSpeakerView extends FrameLayout implements RoomInfoListener {

  private ViewPrirotixGlobalSpeakerBinding binding;
  private final LinkedList<JSONObject> waiting = new LinkedList<>();
  private Disposable showing;

  public PrirotixGlobalSpeakerView(@NonNull Context context) {
    super(context);
    initView();
  }

  public PrirotixGlobalSpeakerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PrirotixGlobalSpeakerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    binding = ViewPrirotixGlobalSpeakerBinding.inflate(LayoutInflater.from(getContext()), this);
    setVisibility(GONE);
  }

  @Override
  public void onTalkUserList(JSONObject msg) {
    if (!TextUtils.equals(msg.optString("type", ""), "text")) return;
    JSONObject data = msg.optJSONObject("data");
    if (data == null || TextUtils.isEmpty(data.optString("content"))) return;
    waiting.add(data);
    if (showing == null) {
      showNext();
    }
  }

  private void showNext() {
    JSONObject data = waiting.poll();
    if (data == null) {
      showing = null;
      setVisibility(GONE);
      return;
    }
    JSONObject user = data.optJSONObject("user");
    if (user != null) {
      binding.fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(user.optString("avatar")));
      binding.tvNickname.setText(user.optString("nickname"));
    } else {
      binding.fiAvatar.setImageURI((String) null);
      binding.tvNickname.setText(data.optString("nickname"));
    }
    binding.tvText.setText(data.optString("content"));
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
  }
}
