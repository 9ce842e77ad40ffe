/*
 * Keeps the Context passed to the constructor in a private field.
 */
package cn.com.dalsano.zalrivik.norvarex.entry.utils;

import android.content.Context;

/**
 * @des 用户行为封装
 */

public class NorvarexLiveUserController {

    private Context context;

    public NorvarexLiveUserController(Context c) {
        this.context = c;
    }

}
