package com.teltaria.zhanqiAndroid.wawaLive;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.ilivesdk.view.AVRootView;

/**
 * The video link on the iLive room (the room joins once iLive login succeeds). It keeps the
 * machine's two camera streams and shows one of them; switchView turns to the other.
 */
public class TencentLiveHandler implements LiveHandler {
    private Livable mLivable;
    private AVRootView mRootView;
    private String mSideId;
    private String mFrontId;
    private boolean mShowSide;
    private boolean mUpload;
    private String mRoomId;

    @Override
    public void init(Context context, Livable livable, FrameLayout container) {
        mLivable = livable;
    }

    @Override
    public void setAVRootView(AVRootView rootView, String sideId, String frontId) {
        mRootView = rootView;
        mSideId = sideId;
        mFrontId = frontId;
        mRootView.setTag(mFrontId);
    }

    @Override
    public void enableUploadAuthority(boolean enable) {
        mUpload = enable;
    }

    @Override
    public void switchView() {
        mShowSide = !mShowSide;
        mRootView.setTag(mShowSide ? mSideId : mFrontId);
    }

    @Override
    public void joinRoom(String roomId) {
        mRoomId = roomId;
        mLivable.onJoinChannel();
    }

    @Override
    public void leaveRoom(String roomId, boolean switching) {
        if (roomId.equals(mRoomId)) {
            mRoomId = null;
            mLivable.onLeaveChannel();
        }
    }
}
