package app.video.plus.widget;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.zalrivik.pub.Provider;
import cn.com.zalrivik.pub.VideoPlusView;
import lib.sdk.plus.core.VideoPlusAdapter;
import lib.sdk.plus.core.VideoPlusController;
import player.listener.ClickListener;
import player.listener.InfoListener;
import player.listener.LongClickListener;
import player.listener.WidgetClickListener;
import player.listener.WidgetCloseListener;
import player.listener.WidgetEmptyListener;

/**
 * A video-plus view's controller: it keeps the host's source and hands its room, login and
 * listeners to the widget; the life calls are the widget's to fill.
 */
public abstract class BaseVideoWidget implements VideoPlusController {
    private final VideoPlusView view;
    private VideoPlusAdapter source;
    private Provider provider;

    public BaseVideoWidget(VideoPlusView view) {
        this.view = view;
    }

    public Context getContext() {
        return view.getContext();
    }

    /** A new source: its room becomes the widget's. */
    public void onSourceChanged(VideoPlusAdapter source) {
        this.source = source;
        this.provider = source == null ? null : source.getProvider();
    }

    public void onProviderChanged(Provider provider) {
        this.provider = provider;
    }

    public Provider getProvider() {
        return provider;
    }

    public IPlatformLoginInterface getPlatformLogin() {
        return source == null ? null : source.getPlatformLogin();
    }

    public WidgetClickListener getWidgetClickListener() {
        return source == null ? null : source.getWidgetClickListener();
    }

    public WidgetCloseListener getWidgetCloseListener() {
        return source == null ? null : source.getWidgetCloseListener();
    }

    public InfoListener getWidgetShowListener() {
        return source == null ? null : source.getWidgetShowListener();
    }

    public ClickListener getOnViewClickListener() {
        return source == null ? null : source.getOnViewClickListener();
    }

    public WedgeListener getWedgeListener() {
        return source == null ? null : source.getWedgeListener();
    }

    public WidgetEmptyListener getWidgetEmptyListener() {
        return source == null ? null : source.getWidgetEmptyListener();
    }

    public LongClickListener getWidgetLongClickListener() {
        return source == null ? null : source.getWidgetLongClickListener();
    }

    public Class<? extends IRequestConnect> getConnectProvider() {
        return source == null ? null : source.getConnectProvider();
    }

    @Override
    public void setVideoOSAdapter(VideoPlusAdapter adapter) {
        onSourceChanged(adapter);
    }

    /** Hooks for the widgets that follow the screen's side or the player's volume. */
    @Override
    public void setPositive(boolean positive) {
    }

    public void setVolume(float volume) {
    }

    public boolean isPlaying() {
        return false;
    }

    /** Brings the widget's overlays back to their first state. */
    public void refresh() {
    }

    @Override
    public void onOrientationChanged(boolean portrait) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void release() {
        destroy();
    }
}
