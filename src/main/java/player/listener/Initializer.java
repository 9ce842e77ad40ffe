/*
 * Single-method contract that receives an Android Context to initialize.
 */
package player.listener;

import android.content.Context;

public interface Initializer {

    /**
     * 初始化
     */
    void init(Context context);
}
