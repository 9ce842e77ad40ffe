/*
 * When run, the adapter held by the callback is told that data changed at the callback's recorded
 * position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

public class UserFansMedalListAdapter$SecondDataChangeCallback$SecondDataChangeRunnable implements Runnable {
  /**
   * Supplies the adapter and row index that run uses; neither changes after construction.
   */
  public final UserFansMedalListAdapter$SecondDataChangeCallback callback;

  public UserFansMedalListAdapter$SecondDataChangeCallback$SecondDataChangeRunnable(
      UserFansMedalListAdapter$SecondDataChangeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    (this.callback).adapter.notifyDataChanged((this.callback).position);
  }
}
