/*
 * Host view for the live presenter: supplies context, camera preview and link-mic window, and
 * shows link-mic button state, open failures and the end-of-live page.
 */
package com.teltaria.zhanqiAndroid.linkMike.impl.iview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.TextureView;

import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;

public interface ILiveView {

    ViewLive getViewLive();

    Context getContext();

    TextureView getPreview();

    void refreshLmButtonState(boolean b, int size);

    void onRefreshSettingPW(boolean linkMicOn);

    void showShutLivePage(Bundle bundle, Bitmap tempBmp);

    void notifyLmOpenFailed(String reason);
}
