package com.teltaria.zhanqiAndroid.wawaLive;

/**
 * The claw-machine room's side of its video link: the handler reports the room's video and
 * channel events here.
 */
public interface Livable {

    void onVideoLoaded(int uid);

    void onJoinChannel();

    void onSwitchChannel();

    void onLeaveChannel();

    void onLoginOut();

    void onError(LiveException e);
}
