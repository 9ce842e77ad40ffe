/*
 * Answers an avatar view's action by posting a runnable that makes the adapter refresh the row at
 * the stored position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import app.util3.AvatarView;

public class UserFansMedalListAdapter$FirstDataChangeCallback implements AvatarView.Callback {
  public final UserFansMedalListAdapter adapter;

  /**
   * Fixed at construction, so a late action still targets the row this callback was created for.
   */
  public final int position;

  public UserFansMedalListAdapter$FirstDataChangeCallback(UserFansMedalListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onAction() {
    // Without a post target the action is dropped and nothing is refreshed.
    if(UserFansMedalListAdapter.getPostTarget(adapter) == null) {
      return;
    }
    // The refresh is queued on the post target rather than run inside onAction.
    UserFansMedalListAdapter.getPostTarget(adapter).post(new UserFansMedalListAdapter$FirstDataChangeCallback$FirstDataChangeRunnable(this));
  }
}
