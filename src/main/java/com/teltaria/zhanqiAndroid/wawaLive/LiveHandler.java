package com.teltaria.zhanqiAndroid.wawaLive;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.ilivesdk.view.AVRootView;

/** The claw-machine room's video link: joins the machine's room and shows its front or side camera. */
public interface LiveHandler {

    void init(Context context, Livable livable, FrameLayout container);

    void setAVRootView(AVRootView rootView, String sideId, String frontId);

    void enableUploadAuthority(boolean enable);

    void switchView();

    void joinRoom(String roomId);

    void leaveRoom(String roomId, boolean switching);
}
