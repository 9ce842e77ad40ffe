/*
 * Satisfies the Initializer contract with an empty init, so initialization does nothing.
 */
package cn.com.norvarex.keep;

import android.content.Context;

import player.listener.Initializer;

public class LiveOsSDKImpl implements Initializer {

    @Override
    public void init(Context context) {
    }
}
