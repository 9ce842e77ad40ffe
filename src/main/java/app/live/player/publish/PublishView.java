/*
 * View-layer contract for live publishing. It supplies a Context, the ViewLive surface and
 * per-LivePresenter.PublishMode views. Its caller pushes state back in: publishing on or off with
 * a timeout, mute, errors, snapshot saving into a Bundle, and messages paired with a
 * NetSpeedMonitor.
 */
package app.live.player.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.teltaria.zhanqiAndroid.live.presenter.LivePresenter;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;

import app.live.NetSpeedMonitor;

/**
 * 直播推流的View层接口
 */
public interface PublishView {

    View buildModeView(LivePresenter.PublishMode publishMode);

    void saveSnapshot(Bundle outState, Bitmap capture);

    void showError(String message);

    Context getContext();

    View getModeView(LivePresenter.PublishMode publishMode);

    ViewLive getLiveView();

    void setPublishing(boolean isPublishing, int timeout);

    void setMuted(boolean isActivityPaused);

    void handleMessage(NetSpeedMonitor monitor, Message msg);

}
