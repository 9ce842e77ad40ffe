/*
 * When run, asks the callback's adapter to notify a data change at the position the callback
 * recorded.
 */
package com.teltaria.zhanqiAndroid.Adapter;

public class UserFansMedalListAdapter$FirstDataChangeCallback$FirstDataChangeRunnable implements Runnable {
  /**
   * Both the adapter and the position are read from here, so each run refreshes the same single
   * row.
   */
  public final UserFansMedalListAdapter$FirstDataChangeCallback callback;

  public UserFansMedalListAdapter$FirstDataChangeCallback$FirstDataChangeRunnable(
      UserFansMedalListAdapter$FirstDataChangeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    (this.callback).adapter.notifyDataChanged((this.callback).position);
  }
}
