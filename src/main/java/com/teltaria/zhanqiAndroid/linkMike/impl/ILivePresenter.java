/*
 * Live-stream controls for the beauty filter, torch, stopping publishing and camera switching.
 */
package com.teltaria.zhanqiAndroid.linkMike.impl;

public interface ILivePresenter {

    void switchBeauty();

    void switchTorch();

    void stopPublish();

    boolean switchCamera();

}
