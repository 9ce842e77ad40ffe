/*
 * Window view for the remote-control layer that turns the BACK key into a close request. The key
 * listener it builds reports BACK to an optional close listener set through the setter.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.ott.ottlistener.OTTCloudWindowCloseListener;

/**
 * 窗口相关布局逻辑类
 */
public class OTTFitWindow extends FitWindowView {

    private OTTCloudWindowCloseListener mOttCloudWindowCloseListener;

    public OTTFitWindow(Context context) {
        super(context);
    }

    public void setmOttCloudWindowCloseListener(OTTCloudWindowCloseListener ottCloudWindowCloseListener ){
        this.mOttCloudWindowCloseListener = ottCloudWindowCloseListener;
    }

    protected View.OnKeyListener newOnKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only BACK's down event is consumed, logged and reported, even when no close
                // listener is set; its up event and all other keys return false so default
                // handling continues.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            LogUtil.d("=====遥控器按下back键=====");
                            if (mOttCloudWindowCloseListener != null) {
                                mOttCloudWindowCloseListener.OTTCloudWindowClose();
                            }
                            return true;
                    }
                }
                return false;
            }
        };
    }



}
