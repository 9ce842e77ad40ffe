package com.teltaria.zhanqiAndroid.linkMike.impl;

/**
 * LivePresenter forwards these only according to the active manager's type.
 */
public interface ILifeCycle {

    /**
     * on resume
     */
    void onResume();

    /**
     * on pause
     */
    void onPause();

    /**
     * on destroy
     */
    void onDestroy();

}
