/*
 * Callback run when an animation finishes, told whether it entered.
 */
package app.live.player.gift;

/**
 * 作用： 动画结束监听
 */
public interface AnimationEndListener {
    void onFinished(boolean isEnterAnimation);
}
