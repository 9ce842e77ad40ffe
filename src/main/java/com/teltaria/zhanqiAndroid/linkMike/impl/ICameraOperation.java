/*
 * Camera controls a presenter exposes: switching the active camera and the torch.
 */
package com.teltaria.zhanqiAndroid.linkMike.impl;

public interface ICameraOperation {

    /**
     * 切换前后摄像头
     */
    boolean switchCamera();

    /**
     * 切换闪关灯
     */
    void switchTorch();

}
