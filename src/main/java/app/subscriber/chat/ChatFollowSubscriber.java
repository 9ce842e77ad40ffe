/*
 * Updates the chat screen after a follow or unfollow request, using the Boolean result to pick the
 * toast text.
 */
package app.subscriber.chat;

import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;

import app.net.ApiObserver;

public class ChatFollowSubscriber extends ApiObserver<Boolean> {

  public final IMChatActivity activity;

  public final TextView followButton;

  public ChatFollowSubscriber(IMChatActivity activity, TextView followButton) {
    this.activity = activity;
    this.followButton = followButton;
  }

  @Override
  public void onNext(Boolean isFollow) {
    activity.showToast("已成功" + (isFollow ? "关注" : "取消关注"));
    // The button offers the opposite action to the new state: after a follow it reads 取消关注, and
    // after an unfollow it reads 关注.
    followButton.setText(isFollow ? "取消关注" : "关注");
  }
}
