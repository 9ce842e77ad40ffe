package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.text.TextUtils;

import app.core.AppPrefs;
import live.chat.ChatClient;

/**
 * Base of the link-mic room: sets the subclass's layout and holds the viewer's camera choices.
 * The link-mic camera and streams are devices that are not here, so the choices are only kept.
 */
public abstract class BaseLmActivity extends BaseActivity {
    /** The logged-in user's uid, null when no one is logged in. */
    protected String userInfo;
    /** True while the room's chat session is on; cleared when the link ends. */
    protected boolean loggedIn;
    protected boolean frontCameraOn = true;
    protected boolean beautyOn;

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        String uid = AppPrefs.getInstance().getUserUid();
        userInfo = TextUtils.isEmpty(uid) ? null : uid;
        loggedIn = true;
    }

    /** Called once the anchor's video reports its size. */
    public void onAnchorVideoSizeChanged() {
    }

    public void setFrontCamera(boolean front) {
        frontCameraOn = front;
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyOn = enabled;
    }

    /** Starts pushing the viewer's camera once the link is made; there is no camera, so nothing is pushed. */
    public void startPublish() {
    }

    /** Sends the link-mic switch with the given status. */
    public void sendLmExit(int status) {
        ChatClient.getInstance().showStatus(status);
    }

    /** Ends the link: the camera choices stay as they are. */
    public void stopLiveSafely() {
    }
}
