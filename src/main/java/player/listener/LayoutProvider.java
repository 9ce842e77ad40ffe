package player.listener;

import android.view.ViewGroup;

/**
 * Supplies a container layout for each orientation and placement.
 */
public interface LayoutProvider {

    /**
     * 横屏
     *
     * @return ViewGroup
     */
    ViewGroup getLandscapeShowLayout();

    /**
     * 竖屏
     *
     * @return ViewGroup
     */
    ViewGroup getVerticalLayout();

    /**
     * 全局
     *
     * @return ViewGroup
     */
    ViewGroup getRootLayout();

    /**
     * 竖屏,上下空白
     *
     * @return ViewGroup
     */
    ViewGroup getWindowLayout();

    /**
     * 横屏隐藏
     *
     * @return ViewGroup
     */
    ViewGroup getLandscapeHideLayout();

    /**
     * 用来放置添加在底部的widget的布局
     *
     * @return ViewGroup
     */
    ViewGroup getPushLayout();

    /**
     * 画面的适配类型 0 横向全屏 1 竖屏全屏  3  非全屏。
     *
     * @return 适配类型
     */
    int getDirection();

    /**
     * Separate from getDirection, whose documented codes are 0, 1 and 3, with no 2.
     */
    boolean isVertical();

}
