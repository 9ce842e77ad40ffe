package com.teltaria.zhanqiAndroid.camera.utils;

/**
 * The camera filter chosen for the stream; NONE draws the camera's own picture.
 */
public enum MagicFilterType {
    NONE
}
