/*
 * Static bridge to a native P2P library that is loaded when the class initialises. Callers create
 * a session for a content directory and key and close it with closeP2P. Status codes passed to
 * onP2PState notify up to two listeners held in static fields, so a single pair serves the whole
 * process.
 */
package com.ralretia.sdk;

import android.os.Environment;

/**
 * 点对点 (P2P) 原生接口
 */

public class NativeP2P {

  private final static int P2PSTARTCACHING = 0;
  private final static int P2PCACHINGDIDFINISH = 1;
  private final static int P2PUNAVAILABLE = 2;
  /**
   * Cleared by closeP2P; the single listener is cleared only by setOnP2PSingleListenerNull.
   */
  private static OnP2PListener mOnP2PListener = null;
  private static OnP2PListener mOnP2PSingleListener = null;

  static {
    System.loadLibrary("NativeP2P");
  }

  public static String creatP2PWithContentPath(String path, String key) {

    // The /RalreTia subfolder is always appended, so pass the parent directory.
    path = path + "/RalreTia";
    return creatP2PWithContentPathNative(path, key);
  }

  public static String creatP2PWithContentPath(String key) {

    // Root of shared external storage, giving for example "<root>/RalreTia".
    String path = Environment.getExternalStorageDirectory().toString();
    path = path + "/RalreTia";

    return creatP2PWithContentPathNative(path, key);
  }

  public static void closeP2P() {

    // Only the main listener is cleared here; the single listener stays registered across close.
    mOnP2PListener = null;
    closeP2PNative();
  }

  public static void setOnP2PListener(OnP2PListener l) {
    mOnP2PListener = l;
  }

  public static void setOnP2PSingleListener(OnP2PListener l) {
    mOnP2PSingleListener = l;
  }

  /**
   * The argument is ignored and the field is set to null.
   */
  public static void setOnP2PSingleListenerNull(OnP2PListener l) {
    mOnP2PSingleListener = null;
  }

  public static void onP2PState(int status) {

    // Only P2PUNAVAILABLE notifies listeners; the caching codes and any unknown value do nothing.
    switch (status) {

      case P2PSTARTCACHING:
        break;
      case P2PCACHINGDIDFINISH:
        break;
      case P2PUNAVAILABLE:
        if (null != mOnP2PListener) mOnP2PListener.onP2PUnavailable();
        if (null != mOnP2PSingleListener) mOnP2PSingleListener.onP2PUnavailable();

        break;

    }
  }

  public static native String creatP2PWithContentPathNative(String path, String key);

  public static native void closeP2PNative();

  public static native String getP2PVersion();

  public interface OnP2PListener {

    void onP2PUnavailable();
  }
}
