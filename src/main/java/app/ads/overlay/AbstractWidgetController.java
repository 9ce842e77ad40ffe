/*
 * Base for the overlay widget controllers. The constructor takes the context and the location host
 * from the manager. Subclasses build a view in show() and hand it to the manager's root view under
 * a string tag; removeView later uses that same tag. The listener callbacks do nothing here, so
 * subclasses override only the ones they use.
 */
package app.ads.overlay;

import android.content.Context;
import android.view.View;

import app.player.callback.AdsListener;
import app.player.callback.ValueCallback;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.view.layout.BoundsHost;
import cn.com.norvarex.keep.LiveOsManager;

public abstract class AbstractWidgetController<T> implements ValueCallback<T>, AdsListener {
    public Context context;
    public LiveOsManager manager;
    public BoundsHost localModel;

    public AbstractWidgetController(LiveOsManager manager) {
        this.manager = manager;
        context = manager.getContext();
        localModel = manager.getLocalModel();
    }

    abstract public void show();

    public void attachView(String tag, View view) {
        view.setTag(tag);
        manager.add2RootView(view);
    }


    public void attachVoteView(String tag, View view) {
        view.setTag(tag);
        manager.addVote2RootView(tag, view);
    }

    public int getLocation() {
        // Returns 1 when the screen is not portrait (landscape) and 0 in portrait. The views
        // receive this through setLocation.
        return !NorvarexUIUtil.isPortrait(context) ? 1 : 0;
    }

    public void removeView(String tag) {
        manager.remove4RootView(tag);
    }

    @Override
    public void onClick(String content) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onLongClick() {

    }
}
