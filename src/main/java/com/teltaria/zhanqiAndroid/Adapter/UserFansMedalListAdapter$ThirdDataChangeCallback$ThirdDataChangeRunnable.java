/*
 * Executing this runnable notifies the callback's adapter of a data change at the position the
 * callback holds.
 */
package com.teltaria.zhanqiAndroid.Adapter;

public class UserFansMedalListAdapter$ThirdDataChangeCallback$ThirdDataChangeRunnable implements Runnable {
  /**
   * The only source of the adapter and position used by run.
   */
  public final UserFansMedalListAdapter$ThirdDataChangeCallback callback;

  public UserFansMedalListAdapter$ThirdDataChangeCallback$ThirdDataChangeRunnable(
      UserFansMedalListAdapter$ThirdDataChangeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    (this.callback).adapter.notifyDataChanged((this.callback).position);
  }
}
