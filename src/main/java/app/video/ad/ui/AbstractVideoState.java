/*
 * Common base type for the video ad states; it adds only a no-argument constructor to State.
 */
package app.video.ad.ui;

import app.ad.core.state.State;

/**
 * 广告控制器状态转换
 */

public abstract class AbstractVideoState implements State {


    public AbstractVideoState() {
        
    }
}
