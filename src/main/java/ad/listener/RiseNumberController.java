/*
 * Drives a number animation: set an int or float value, a duration and an end listener, then call
 * start.
 */
package ad.listener;

import cn.com.dalsano.zalrivik.norvarex.view.RiseNumberTextView;

public interface RiseNumberController {

    void setFloatValue(float value);

    void setIntValue(int value);

    void setDuration(long duration);

    void setOnEndListener(RiseNumberTextView.OnEndListener onEndListener);

    void start();

}
