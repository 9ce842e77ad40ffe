/*
 * Receives a new keyboard height together with the orientation at that time.
 */
package cn.com.norvarex.common.interf;

public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int orientation);

}
