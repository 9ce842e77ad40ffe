/*
 * Base activity that builds a SkinEventHandler in onCreate from two overridable flags and attaches
 * itself to it. It then forwards the first resume, window focus changes and destroy to the
 * handler. The handler exists only after onCreate, so the other callbacks rely on it having run.
 */
package com.teltaria.framework.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ui.theme.skin.SkinChangeable;
import ui.theme.skin.SkinEventHandler;
import ui.theme.skin.SkinEventHandlerFactory;

public abstract class SkinFragmentActivity extends FragmentActivity implements SkinChangeable {

    private SkinEventHandler mSkinEventHandler;
    private boolean mFirstTimeApplySkin = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two flags are read once here, when the handler is built.
        mSkinEventHandler = SkinEventHandlerFactory.create().setSwitchSkinImmediately(isSwitchSkinImmediately()).setSupportSkinChange(isSupportSkinChange()).build(true);
        mSkinEventHandler.attach(this);
    }

    /**
     * 当前 Activity 是否立即进行皮肤切换，默认false
     *
     * @return true: 立即进行皮肤切换
     * false:等到该界面显示的时候再进行皮肤切换
     */
    @Override
    public boolean isSwitchSkinImmediately() {
        return false;
    }

    /**
     * 当前 Activity 是否支持皮肤切换
     *
     * @return true: 支持 false: 不支持
     */
    @Override
    public boolean isSupportSkinChange() {
        return true;
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    @Override
    public void handleSkinChange() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSkinEventHandler.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The skin is applied by hand only on the first resume; later resumes leave it to the
        // handler.
        if (mFirstTimeApplySkin) {
            //只在第一次进行手动应用皮肤
            mSkinEventHandler.applySkin();
            mFirstTimeApplySkin = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mSkinEventHandler.onWindowFocusChanged(hasFocus);
    }
}
