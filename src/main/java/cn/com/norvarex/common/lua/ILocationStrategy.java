/*
 * Contract for a layout that computes a position and size, then reports them along with video
 * dimensions.
 */
package cn.com.norvarex.common.lua;

public interface ILocationStrategy {
    void computePositionAndSize();

    int getWidth();

    int getHeight();

    int getY();

    int getX();

    int getVideoWidth();

    int getVideoHeight();
}
